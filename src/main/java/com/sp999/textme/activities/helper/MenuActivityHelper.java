package com.sp999.textme.activities.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Starts the camera and gallery apps for MenuActivity, whose onActivityResult handles their
 * request codes.
 */
public class MenuActivityHelper {
    /**
     * The camera app writes the shot into the temp file, which EditActivity then opens through
     * EditActivityHelper.getRawTempFile.
     */
    public static void callCameraApp(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraTempFile(activity));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, 11);
    }

    /**
     * The content Uri of tmp_file.jpg at the external storage root, shared through this package's
     * FileProvider. Every call gives the same Uri, so each shot overwrites the last one.
     */
    public static Uri createCameraTempFile(Context context) {
        File file = new File(Environment.getExternalStorageDirectory(), "tmp_file.jpg");
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    public static void callGalleryApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 2003);
    }
}
