// Stand-in for TakePhoto's TakePhotoImpl: gallery pick / camera capture via Android intents, result copied to the output file (no crop/compress).
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_PICK = 1001;
    private static final int REQUEST_CAPTURE = 1002;
    private static final String KEY_OUTPUT_URI = "takephoto_output_uri";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Empty in this stub, so compression is never applied, whereas the library's TakePhotoImpl
     * compresses the result with this config.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }

    /**
     * The options are ignored and no EXTRA_OUTPUT is set. Android's camera then returns only a
     * thumbnail bitmap, which onActivityResult saves to outPutUri with no crop. The library
     * instead crops the full capture.
     */
    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE, outPutUri);
    }

    /**
     * The options are ignored. The picked image is copied unchanged to outPutUri instead of being
     * cropped as in the library.
     */
    @Override
    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, REQUEST_PICK, outPutUri);
    }

    private void start(Intent intent, int requestCode, Uri outPutUri) {
        this.outPutUri = outPutUri;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(), "没有可用的应用: " + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(KEY_OUTPUT_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUTPUT_URI, outPutUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        if (outPutUri == null) {
            listener.takeFail(TResult.of(), "没有输出文件");
            return;
        }
        TImage image = TImage.of(outPutUri.getPath());
        try {
            Object thumbnail = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
            if (data != null && data.getData() != null) {
                copy(data.getData());
            } else if (thumbnail instanceof Bitmap) {
                try (OutputStream out = openOutput()) {
                    ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            } else {
                listener.takeFail(TResult.of(image), "没有返回图片");
                return;
            }
        } catch (IOException | SecurityException e) {
            listener.takeFail(TResult.of(image), "图片保存失败: " + e.getMessage());
            return;
        }
        listener.takeSuccess(TResult.of(image));
    }

    private OutputStream openOutput() throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(outPutUri.getScheme())) {
            return new FileOutputStream(outPutUri.getPath());
        }
        return activity.getContentResolver().openOutputStream(outPutUri);
    }

    private void copy(Uri source) throws IOException {
        try (InputStream in = activity.getContentResolver().openInputStream(source);
             OutputStream out = openOutput()) {
            if (in == null || out == null) {
                throw new IOException("无法打开 " + source);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
