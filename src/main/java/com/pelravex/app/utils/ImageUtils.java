package com.pelravex.app.utils;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ralrono.apartment.home.library.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Avatar photos: the gallery and camera intents, the crop intent, and the files they use, all in
 * one working folder. Files are handed to other apps through the app's FileProvider.
 */
public class ImageUtils {

    private static final String KEY_CAMERA_PATH = "com.pelravex.app.image.camera.path";
    private static final String KEY_OUTPUT_URI = "com.pelravex.app.image.output.uri";
    private static final String KEY_OUTPUT_PATH = "com.pelravex.app.image.output.path";

    private final File dir;
    private String cameraImagePath;
    private String cropImagePath;
    private String savedImagePath;
    /**
     * Where the crop screen writes its result.
     */
    public Uri outputUri;

    public ImageUtils(File dir) {
        this.dir = dir;
    }

    public Intent getGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * The camera writes into a new file of the working folder, whose path getCameraImagePath then
     * gives.
     */
    public Intent getCameraIntent() {
        File file = newFile("camera_", ".jpg");
        cameraImagePath = file.getAbsolutePath();
        Uri uri = uriFor(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        grant(intent, uri);
        return intent;
    }

    public String getCameraImagePath() {
        return cameraImagePath;
    }

    /**
     * A square crop of the picture at path, width x height pixels, written to outputUri.
     */
    public Intent cropImage(String path, int width, int height) throws IOException {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            throw new IOException("no picture at " + path);
        }
        File output = newFile("crop_", ".jpg");
        cropImagePath = output.getAbsolutePath();
        outputUri = uriFor(output);
        Uri source = uriFor(new File(path));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        grant(intent, outputUri);
        return intent;
    }

    /**
     * Saves the bitmap as a JPEG in the working folder; the path, or "" when it can't be written.
     */
    public String saveBitmap(Bitmap bitmap) {
        FileOutputStream out = null;
        File file = newFile("avatar_", ".jpg");
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return "";
            }
            savedImagePath = file.getAbsolutePath();
            return savedImagePath;
        } catch (IOException e) {
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Deletes the camera, crop and saved files of this helper.
     */
    public void deleteTempFile() {
        for (String path : new String[]{cameraImagePath, cropImagePath, savedImagePath}) {
            if (!TextUtils.isEmpty(path)) {
                new File(path).delete();
            }
        }
        cameraImagePath = null;
        cropImagePath = null;
        savedImagePath = null;
    }

    /**
     * The file path of a picked picture: a file Uri's own path, else the media store's data
     * column; null when neither is known.
     */
    public static String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = BaseApplication.getInstance().getContentResolver()
                .query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static void saveState(ImageUtils utils, Bundle outState) {
        if (utils == null || outState == null) {
            return;
        }
        outState.putString(KEY_CAMERA_PATH, utils.cameraImagePath);
        outState.putString(KEY_OUTPUT_PATH, utils.cropImagePath);
        outState.putParcelable(KEY_OUTPUT_URI, utils.outputUri);
    }

    public static void restoreState(ImageUtils utils, Bundle savedInstanceState) {
        if (utils == null || savedInstanceState == null) {
            return;
        }
        utils.cameraImagePath = savedInstanceState.getString(KEY_CAMERA_PATH);
        utils.cropImagePath = savedInstanceState.getString(KEY_OUTPUT_PATH);
        utils.outputUri = savedInstanceState.getParcelable(KEY_OUTPUT_URI);
    }

    private File newFile(String prefix, String suffix) {
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + suffix);
    }

    private static Uri uriFor(File file) {
        Context context = BaseApplication.getInstance();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Lets the other app write the Uri: the grant flags only reach the data and clip data of an
     * intent, not its extras.
     */
    private static void grant(Intent intent, Uri uri) {
        intent.setClipData(ClipData.newRawUri("output", uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
