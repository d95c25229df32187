/*
 * Loads an image file downscaled for a 480 by 800 target and turns it into a Base64 JPEG string.
 * getSmallBitmap reads the size first, picks a sample factor, then decodes.
 */
package com.allavan.crmclientapp.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    public static Bitmap getSmallBitmap(String imgPath) {
        BitmapFactory.Options  options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight and returns null, so the size is read
        // without loading pixels.
        options.inJustDecodeBounds = true;
        //返回为空
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        int heightRatio = calculateInSampleSize(options, 480, 800);
        options.inSampleSize = heightRatio;
        //接着就是计算出来的压缩比例，给其赋值并进行真正的压缩bitmap
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(imgPath, options);
        return bitmap;

    }

    /**
     * 计算图片的缩放值
     */

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Example with the 480 by 800 limits: a 3000 wide, 4000 high image gives round(4000/800)=5
        // and round(3000/480)=6, and the smaller, 5, is used. If neither side exceeds its limit,
        // the factor stays 1.
        if (height > reqHeight || width > reqWidth) {
            int heightRand = Math.round((float) height / (float) reqHeight);
            int widthRand = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRand < widthRand ? heightRand : widthRand;
        }
        return inSampleSize;
    }


    public static String bitmapToString(String filePath)
    {
        Bitmap bitmap = getSmallBitmap(filePath);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG quality 40; Base64.DEFAULT inserts line breaks in the output.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
        byte[] b = bos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

}
