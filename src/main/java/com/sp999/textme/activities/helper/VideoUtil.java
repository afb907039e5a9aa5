/*
 * Turns one picture into a short fading, slowly zooming video and loads pictures from a content
 * URI or a file path. createAnimatedVideo paints each frame on a black 1080x1920 canvas, scales
 * the picture about the canvas centre, sets its fade through the paint alpha, and hands the frame
 * to a JCodec encoder. The loaders log failures and return null instead of throwing.
 * loadBitmapSafe tries the URI first and reads the path only when that yields nothing.
 */
package com.sp999.textme.activities.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.jcodec.api.android.AndroidSequenceEncoder;

public class VideoUtil {

    public static void createAnimatedVideo(Bitmap userImage, File outputFile) throws IOException {
        // The second argument is the frame rate, so the 300 frames below make a ten second clip.
        AndroidSequenceEncoder encoder = AndroidSequenceEncoder.createSequenceEncoder(outputFile, 30);

        int width = 1080;
        int height = 1920;
        int phaseDuration = 30;
        int holdDuration = 240;
        // 30 fade-in + 240 hold + 30 fade-out = 300 frames.
        int totalDuration = phaseDuration * 2 + holdDuration;

        for (int frame = 0; frame < totalDuration; frame++) {
            float scale;
            float alpha;

            if (frame < phaseDuration) {
                // Every branch uses the same linear zoom over the whole clip, so the scale never
                // jumps between phases: frame 0 gives 1.0 and frame 299 gives 1.05.
                scale = 1.0f + (0.05f * frame / (totalDuration - 1));
                // Frame 0 is fully transparent; frame 29 reaches 29/30.
                alpha = frame / (float) phaseDuration;
            } else if (frame > totalDuration - phaseDuration) {
                // Covers frames 271 to 299, where outFrame counts down 29 to 1, so the alpha falls
                // from 29/30 to 1/30. Frame 270 still takes the hold branch at full alpha.
                int outFrame = totalDuration - frame;
                scale = 1.0f + (0.05f * frame / (totalDuration - 1));
                alpha = outFrame / (float) phaseDuration;
            } else {
                scale = 1.0f + (0.05f * frame / (totalDuration - 1));
                alpha = 1.0f;
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The encoder drops alpha, so the frame is opaque black under the picture and the
            // paint's alpha fades it in from black and out to black.
            canvas.drawColor(Color.BLACK);

            Matrix matrix = new Matrix();
            float cx = width / 2f;
            float cy = height / 2f;
            // The picture is drawn from the canvas origin at its own pixel size, and scaling about
            // the centre makes it zoom toward that point.
            matrix.postScale(scale, scale, cx, cy);

            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            // For example, alpha 0.5 truncates to 127.
            int paintAlpha = (int) (alpha * 255);
            p.setAlpha(paintAlpha);

            canvas.drawBitmap(userImage, matrix, p);
            encoder.encodeImage(bitmap);
            // Each frame allocates about 8.3 MB (1080 x 1920 x 4 bytes), so the frame is released
            // once it is encoded.
            bitmap.recycle();
        }

        // The output file is complete only after finish.
        encoder.finish();
    }
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // This bitmap is shared with the drawable, so recycling it also affects the drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report a non-positive value and get the video frame
        // size instead.
        Bitmap bmp = Bitmap.createBitmap(
                drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1080,
                drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1920,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bmp);
        // A drawable paints only inside its bounds, so without this call nothing would be drawn.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }

    public static Bitmap loadBitmapSafe(Context context, Uri uri, String filePath) {
        Bitmap bitmap = null;

        // 1) Decode from the content URI
        if (uri != null) {
            // A failure to open the stream is caught too, so the path fallback still runs.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
                Log.d("loadBitmapSafe", "decodeStream \u2192 " + (bitmap != null));
            } catch (Exception e) {
                Log.e("loadBitmapSafe", "decodeStream failed", e);
            }
        }

        // 2) Fallback to file descriptor
        if (bitmap == null && filePath != null) {
            File f = new File(filePath);
            Log.d("loadBitmapSafe", "File exists? " + f.exists() + " at " + filePath);
            if (f.exists()) {
                try (FileInputStream fis = new FileInputStream(f)) {
                    FileDescriptor fd = fis.getFD();
                    bitmap = BitmapFactory.decodeFileDescriptor(fd);
                    Log.d("loadBitmapSafe", "decodeFileDescriptor \u2192 " + (bitmap != null));
                } catch (Exception e) {
                    Log.e("loadBitmapSafe", "decodeFileDescriptor failed", e);
                }
            }
        }

        // Reached when the URI is absent, the file is missing, or both decodes fail.
        if (bitmap == null) {
            Log.e("loadBitmapSafe", "Both decode attempts returned null");
        }
        return bitmap;
    }

    public static Bitmap loadBitmapFromFile(String filePath) {
        File imgFile = new File(filePath);
        if (!imgFile.exists()) {
            Log.e("loadBitmap", "File does not exist: " + filePath);
            return null;
        }
        try (FileInputStream fis = new FileInputStream(imgFile)) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Undecodable data returns null here without an IOException.
            return BitmapFactory.decodeFileDescriptor(fis.getFD(), null, opts);
        } catch (IOException e) {
            Log.e("loadBitmap", "Failed to decode: " + e.getMessage(), e);
            return null;
        }
    }

    public static Bitmap loadBitmapFromUri(Context ctx, Uri uri) {
        try (InputStream in = ctx.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("loadBitmap", "decodeStream failed", e);
            return null;
        }
    }


}
