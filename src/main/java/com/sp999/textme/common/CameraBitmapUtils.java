package com.sp999.textme.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

public class CameraBitmapUtils {

    /**
     * Decodes the picture at uri (file: or content:) sampled down by a power of two, as long as
     * its longer side stays at least the screen's longer side. Example: a 4000x3000 photo on a
     * 1080x1920 screen is decoded at 2000x1500. A mutable bitmap is returned when forEdit is set.
     */
    public static Bitmap downSampleBitmap(Uri uri, Activity activity, boolean forEdit) throws IOException {
        ContentResolver resolver = activity.getContentResolver();

        // first pass reads the size only
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = resolver.openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int screen = Math.max(metrics.widthPixels, metrics.heightPixels);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longer / (sample * 2) >= screen) {
            sample *= 2;
        }

        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inMutable = forEdit;
        in = resolver.openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }
}
