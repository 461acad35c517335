/*
 * Starts the gallery picker or the camera with request codes from Constant, so results come back
 * in the activity's onActivityResult. It also shrinks picked images into PNG files in the app's
 * external cache folder. revitionImageSize reads only the bounds first, picks a power-of-two
 * sample size and decodes once; saveBitmap then writes the file.
 */
package com.obbero.contractmanagement.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.obbero.contractmanagement.http.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 从相册或相机取图片
 */
public class PicCameraLocalUtil {

    public static void selectPicFromLocal(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, Constant.REQUEST_CODE_LOCAL);
    }

    /**
     * 拍照存入新文件，返回该文件
     */
    public static File selectPicFromCamera(File cameraFile, Activity activity) {
        // A new timestamped file is made on every call; the caller must keep the returned file to
        // read the photo in onActivityResult.
        cameraFile = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        activity.startActivityForResult(intent, Constant.REQUEST_CODE_CAMERA);
        return cameraFile;
    }

    /**
     * 把图片缩到边长不超过 800 再压缩成新的临时文件
     */
    public static File revitionImageSize(String path, Context context) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int scale = 1;
        // Doubles until both sides fit. For a 3000x2000 image, 3000/2 is 1500, then 3000/4 is 750
        // and 2000/4 is 500, so scale is 4 and the result is about 750x500.
        while (options.outWidth / scale > 800 || options.outHeight / scale > 800) {
            scale *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A missing or unreadable file decodes to null and is turned into an IOException here.
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        return saveBitmap(context, bitmap);
    }

    public static File saveBitmap(Context context, Bitmap bitmap) {
        File file = new File(context.getExternalCacheDir(), "head_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality argument, so size is reduced only by the sampling above.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
