/*
 * Shows an image from a URL or a file as a circle in an ImageView. Both showCircle overloads start
 * a Glide bitmap request and pass it to circle, which crops and rounds the bitmap once it has
 * loaded.
 */
package com.allavan.crmclientapp.android.util.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;

/**
 * Loads images with Glide.
 */
public class ImgUtil {

    public static void showCircle(Context context, String url, ImageView imageView) {
        circle(context, Glide.with(context).load(url).asBitmap(), imageView);
    }

    public static void showCircle(Context context, File file, ImageView imageView) {
        circle(context, Glide.with(context).load(file).asBitmap(), imageView);
    }

    /**
     * Centre-cropped and drawn as a circle.
     */
    private static void circle(final Context context, BitmapTypeRequest<?> request, ImageView imageView) {
        // centerCrop fills the view before rounding, so a picture that is not square is cropped
        // rather than squeezed.
        request.centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // setCircular clips to a circle whose diameter is the bitmap's shorter side.
                drawable.setCircular(true);
                view.setImageDrawable(drawable);
            }
        });
    }
}
