/*
 * Supports the picture editor screen. It loads a picture into the activity's image view and keeps
 * that first-loaded or last-rotated bitmap in mybitmap as the base for one-shot colour effects.
 * Those effects are applied as view colour filters, and the picture can also be rescaled in the
 * view or rotated by 90 degrees. Text is added through a dialog built in code: font, text colour,
 * second colour, outline width and alignment choices are kept in fields and written at once to the
 * "db" shared preferences. addTextToBitmap reads those fields to create a draggable text overlay,
 * and saveCurrentBitmap draws the overlays onto a copy of the raw bitmap at full resolution. The
 * overlay and save methods cast the constructor's Context to EditActivity, and fontarr is filled
 * by getfont during construction so the dialog can index it.
 */
package com.sp999.textme.activities.helper;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sp999.textme.R;
import com.sp999.textme.activities.EditActivity;
import com.sp999.textme.common.CameraBitmapUtils;
import com.sp999.textme.model.DraggableBitmap;
import com.sp999.textme.model.DraggableText;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;

public class EditActivityHelper {

    private static final String TAG = "EditActivityHelper";

    /**
     * The activity this helper was constructed with.
     */
    private Context mContext;

    /**
     * Last colour filter put on the image view by an effect method; each effect call replaces it
     * rather than combining with it.
     */
    public ColorMatrixColorFilter filter2;

    // sound
    private MediaPlayer mpButtonClick;

    /**
     * Asset names ending in .ttf found by getfont; the font picker shows one button per entry and
     * maps button number n to entry n - 1.
     */
    public String[] fontarr;
    /**
     * Asset name of the font in use; addTextToBitmap passes it to every new text overlay, and font
     * button clicks overwrite it.
     */
    public String myfont;
    /**
     * Set to each font name in turn while the picker buttons are built, so afterwards it holds the
     * last entry.
     */
    public String myfontx;
    public Typeface font;
    public Typeface fontx;
    /**
     * mgr and mgr2 are both set to the AssetManager passed to the constructor; typefaces are
     * created from mgr.
     */
    public AssetManager mgr;
    public AssetManager mgr2;
    /**
     * Contrast lookup with 101 entries, indexed by a contrast value from 0 to 100 in
     * adjustContrast. The channel scale becomes 1 plus the entry, so index 0 leaves contrast
     * unchanged.
     */
    private static double[] DELTA_INDEX = {
            0, 0.01, 0.02, 0.04, 0.05, 0.06, 0.07, 0.08, 0.1, 0.11,
            0.12, 0.14, 0.15, 0.16, 0.17, 0.18, 0.20, 0.21, 0.22, 0.24,
            0.25, 0.27, 0.28, 0.30, 0.32, 0.34, 0.36, 0.38,
            0.40, 0.42, 0.44, 0.46, 0.48, 0.5, 0.53, 0.56, 0.59,
            0.62, 0.65, 0.68, 0.71, 0.74, 0.77, 0.80, 0.83, 0.86, 0.89, 0.92,
            0.95, 0.98, 1.0, 1.06, 1.12, 1.18, 1.24, 1.30, 1.36,
            1.42, 1.48, 1.54, 1.60, 1.66, 1.72, 1.78, 1.84, 1.90, 1.96,
            2.0, 2.12, 2.25, 2.37, 2.50, 2.62, 2.75, 2.87, 3.0, 3.2, 3.4,
            3.6, 3.8, 4.0, 4.3, 4.7, 4.9, 5.0, 5.5, 6.0, 6.5, 6.8, 7.0,
            7.3, 7.5, 7.8, 8.0, 8.4, 8.7, 9.0, 9.4, 9.6, 9.8, 10.0
    };

    /**
     * maxcol holds the palette size once the dialog is built; selcol is the palette index of the
     * last tapped colour button, read back from that button's id.
     */
    int maxcol = 0;
    int selcol = 0;
    /**
     * Outline width passed to new text overlays; loaded from the saveakob preference and moved by
     * the dialog's slider within 0 to 100.
     */
    int outlineWidth = 0;

    int cx1;
    int cx2;
    int cx3;
    int c1;
    int c2;
    int c3;

    int mycol;
    String fontsel = "";

    /**
     * Palette shown by both colour rows: 51 RGB hex strings without the leading '#', which is
     * added before Color.parseColor. A palette button's id is its index here, so the ids and this
     * array must stay in step.
     */
    String[] allcol2 = { "FFFFFF", "CCCCCC", "999999", "666666", "323232", "000000",
            "312430", "624861", "936D92", "C491C3", "F5B6F4", "F59DCE", "F584A9", "F56B83", "F5525E", "F53939", "CB315F", "A22A86", "7922AC", "501BD3", "2714FA", "1F10C8", "170C96", "0F0864", "070331", "000000",
            "002B36", "00566D", "0081A4", "00ACDB", "08B6B0", "10C185", "18CB5A", "20D62F", "4BDB43", "77E157", "A2E76B", "CEED80", "D8F063", "E2F346", "ECF629", "F6FA0D", "F3E913", "F0D819", "EDC71F", "EBB626", "ED9D21", "F0841C", "F26B17", "F55313",
            "EEEEEE" };
    String mylocal;

    /**
     * settings is the private "db" preferences file. editor is created from it by gentext or
     * popupTextEdit, and the dialog's click handlers write through it.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * savefont, savecol1, savecol2 and savealign mirror the preference values of the same keys;
     * addTextToBitmap also reads savealign.
     */
    String savefont;
    //used 4 colors in text
    String savecol1;
    String savecol2;
    String savealign;

    /**
     * Set when a picture is shown or rotated; each effect method puts it back into the view before
     * applying its filter.
     */
    Bitmap mybitmap;
    /**
     * mycolor is the text colour and mycolor2 the second colour shown as the input background.
     * Both are sent to the dialog listener and start as the theme black and white before saved
     * values replace them.
     */
    public int mycolor;
    public int mycolor2;
    /**
     * Message text loaded from the mydata preference. It fills the input and, cut to 10
     * characters, is the preview on each font button.
     */
    public String mymes;
    AlertDialog.Builder addTextDialog;

    /**
     * Edit box of the latest text dialog. Each popupTextEdit call makes a new one, and gentext and
     * all click handlers act on whichever is current.
     */
    EditText input;

    /**
     * Fills fontarr right away, so the font list is ready before any dialog is built.
     */
    public EditActivityHelper(Context mcontext, AssetManager mgr) throws IOException {
        this.mContext = mcontext;
        this.mgr = mgr;
        this.mgr2 = mgr;
        getfont();
    }

    /**
     * Lists the asset root and keeps only names ending in lowercase .ttf, in listed order; for
     * example, a listing of a.ttf, images and b.otf leaves just a.ttf. An exception while listing
     * is logged and not rethrown.
     */
    public void getfont() throws IOException {
        try {
            //Get an array of font
            mylocal = "";
            fontarr = mContext.getAssets().list(mylocal);
            Log.d("test", ">>>> max font=" + fontarr.length);
            List<String> fonts = new ArrayList<String>();

            for (int k = 0; k < fontarr.length; k++) {
                if (fontarr[k].endsWith(".ttf")) {
                    fonts.add(fontarr[k]);
                }
            }
            // The filtered list replaces the full listing, so indexes into fontarr count fonts
            // only.
            fontarr = fonts.toArray(new String[fonts.size()]);
        } catch (Exception e) {
            Log.v(TAG, "some error occur");
            e.printStackTrace();
        }
        Log.d("test", ">>>> ok max font=" + fontarr.length);
    }

    /**
     * Decodes an asset file into a bitmap. It returns null if the asset cannot be opened or read,
     * and also, as BitmapFactory does, when the data cannot be decoded. The try-with-resources
     * block closes the stream either way.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();
        Bitmap bitmap = null;
        try {
            try (InputStream in = assetManager.open(filePath)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
        }
        return bitmap;
    }

    /**
     * Returns the bitmap a BitmapDrawable already holds, without drawing. Any other drawable, or
     * one with no bitmap, is painted into a new ARGB_8888 bitmap of its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Check if the drawable is already a BitmapDrawable
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables such as plain colours report a size of zero or less, so a 1x1 bitmap is used
        // and the drawable fills that single pixel.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            // Single color bitmap - 1x1 pixel
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            // Create a bitmap with the intrinsic width and height of the drawable
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas or the drawable paints at whatever bounds it had; this call
        // changes the drawable's own bounds too.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }
    /**
     * Shows an already decoded bitmap. It becomes the view image, the activity's raw bitmap and
     * mybitmap, so later effects, rotation and saving all start from it. Errors are logged and not
     * rethrown.
     */
    public void displayPreviewImage2(Bitmap myBitmap,EditActivity editActivity) {
        try {
            editActivity.getImageView().setImageBitmap(myBitmap);

            editActivity.setRawBitmap(myBitmap);

            editActivity.getImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
            mybitmap = myBitmap;

        } catch (Exception e) {
            Log.v(TAG, "some error occur");
            e.printStackTrace();
        }
        Log.i(TAG, "display ok");
    }



    /**
     * Same steps as displayPreviewImage2, but the bitmap is first produced from targetUri by
     * CameraBitmapUtils.downSampleBitmap. If that call throws, the view, raw bitmap and mybitmap
     * keep their previous values.
     */
    public void displayPreviewImage(Uri targetUri,EditActivity editActivity) {
       Log.v(TAG, "LOAD LOAD");
        try {
            Bitmap myBitmap = CameraBitmapUtils.downSampleBitmap(targetUri, editActivity, true);  // use edit of image in EditActivity

            editActivity.getImageView().setImageBitmap(myBitmap);

            editActivity.setRawBitmap(myBitmap);

            editActivity.getImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
            mybitmap = myBitmap;

        } catch (Exception e) {
            Log.v(TAG, "some error occur");
            e.printStackTrace();
        }
        Log.i(TAG, "display ok");
    }

    /**
     * With b true, a saturation-0 matrix turns the view grey; with b false, the filter is removed
     * and the original colours return.
     */
    public void bwnow(Boolean b, EditActivity editActivity) {
        try {
            // Each effect restores mybitmap first and replaces the view's filter, so effects never
            // stack. The filter is set on the view only, and the raw bitmap handed back is
            // mybitmap as loaded or last turned.
            editActivity.getImageView().setImageBitmap(mybitmap);
            if (b) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                filter2 = new ColorMatrixColorFilter(cm);
                editActivity.getImageView().setColorFilter(filter2);
            } else {
                editActivity.getImageView().clearColorFilter();
            }
            editActivity.setRawBitmap(mybitmap);
        } catch (Exception e) {
            Log.v(TAG, "some error occur");
            e.printStackTrace();
        }
        Log.i(TAG, "display ok");
    }

    /**
     * Applies a fixed saturation boost through adjustSaturation with 50. There x becomes 1 + 3 *
     * 50 / 100 = 2.5, pushing colours well away from grey. Because it starts from mybitmap,
     * repeated calls do not compound.
     */
    public void huenow(Boolean b, EditActivity editActivity) {
        try {
            editActivity.getImageView().setImageBitmap(mybitmap);
            ColorMatrix cm = new ColorMatrix();
            adjustSaturation(cm, 50);
            filter2 = new ColorMatrixColorFilter(cm);
            editActivity.getImageView().setColorFilter(filter2);
            editActivity.setRawBitmap(mybitmap);
        } catch (Exception e) {
            Log.v(TAG, "some error occur");
            e.printStackTrace();
        }
    }

    /**
     * Applies a fixed contrast of 30. DELTA_INDEX[30] is 0.44, so each colour channel is scaled by
     * 1.44 and shifted by 0.5 * (127 - 182.88) = -27.94.
     */
    public void connow(Boolean b, EditActivity editActivity) {
        try {
            editActivity.getImageView().setImageBitmap(mybitmap);
            ColorMatrix cm = new ColorMatrix();
            adjustContrast(cm, 30);
            filter2 = new ColorMatrixColorFilter(cm);
            editActivity.getImageView().setColorFilter(filter2);
            editActivity.setRawBitmap(mybitmap);
        } catch (Exception e) {
            Log.v(TAG, "some error occur");
            e.printStackTrace();
        }
    }

    /**
     * Applies a fixed brightness of 50. This adds 50 to the red, green and blue channels of every
     * pixel on the 0 to 255 scale and leaves alpha untouched.
     */
    public void brinow(Boolean b, EditActivity editActivity) {
        try {
            editActivity.getImageView().setImageBitmap(mybitmap);
            ColorMatrix cm = new ColorMatrix();
            adjustBrightness(cm, 50);
            filter2 = new ColorMatrixColorFilter(cm);
            editActivity.getImageView().setColorFilter(filter2);
            editActivity.setRawBitmap(mybitmap);
        } catch (Exception e) {
            Log.v(TAG, "some error occur");
            e.printStackTrace();
        }
    }

    /**
     * Adjust the hue of the image
     *
     * @param cm    The ColorMatrix to update
     * @param value The amount to rotate the hue channel (-180 - 180)
     */
    public static void adjustHue(ColorMatrix cm, float value) {
        // Clamps value to -180..180 degrees and converts it to radians, so 90 becomes pi/2 with
        // cos 0 and sin 1. The matrix rotates colours around the grey axis using luminance weights
        // 0.213, 0.715 and 0.072, and postConcat applies it after whatever cm already holds.
        value = cleanValue(value, 180f) / 180f * (float) Math.PI;
        if (value == 0) {
            // A zero angle leaves cm untouched rather than multiplying by an identity matrix.
            return;
        }
        float cosVal = (float) Math.cos(value);
        float sinVal = (float) Math.sin(value);
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;
        float[] mat = new float[]
                {
                        lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1 - lumB), 0, 0,
                        lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal * (1 - lumG) + sinVal * (0.140f), lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0, 0,
                        lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) + sinVal * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0,
                        0f, 0f, 0f, 1f, 0f,
                        0f, 0f, 0f, 0f, 1f};
        cm.postConcat(new ColorMatrix(mat));
    }


    /**
     * Clamps value to -100..100 and adds it as an offset to the red, green and blue rows. For
     * example, -40 darkens every channel by 40, and ColorMatrix clamps a channel already below 40
     * to 0.
     */
    public static void adjustBrightness(ColorMatrix cm, float value) {
        value = cleanValue(value, 100);
        if (value == 0) {
            return;
        }
        float[] mat = new float[]
                {
                        1, 0, 0, 0, value,
                        0, 1, 0, 0, value,
                        0, 0, 1, 0, value,
                        0, 0, 0, 1, 0,
                        0, 0, 0, 0, 1};
        cm.postConcat(new ColorMatrix(mat));
    }


    /**
     * Clamps value to -100..100 and builds a matrix that scales each colour channel by x / 127 and
     * shifts it by 0.5 * (127 - x), which keeps mid-grey near its place.
     */
    public static void adjustContrast(ColorMatrix cm, int value) {
        value = (int) cleanValue(value, 100);
        if (value == 0) {
            return;
        }
        float x;
        if (value < 0) {
            // Negative values lower contrast linearly. -50 gives x = 127 - 63.5 = 63.5, a scale of
            // 0.5 and an offset of 31.75; -100 gives a scale of 0, so every channel becomes 63.5.
            x = 127 + value / 100f * 127;
        } else {
            if (value % 1 == 0) {
                // The clamped value runs from 1 to 100 here, which lies within the table's indexes
                // 0..100.
                x = (float) DELTA_INDEX[value];
            } else {
                // linear interpolation
                x = (float) DELTA_INDEX[value] * (1 - value % 1) + (float) DELTA_INDEX[value + 1] * (value % 1);
            }
            // Maps the table entry d to x = 127 * (1 + d), so the channel scale x / 127 is 1 + d;
            // at 100, d is 10 and the scale is 11.
            x = x * 127 + 127;
        }
        float[] mat = new float[]
                {
                        x / 127, 0, 0, 0, 0.5f * (127 - x),
                        0, x / 127, 0, 0, 0.5f * (127 - x),
                        0, 0, x / 127, 0, 0.5f * (127 - x),
                        0, 0, 0, 1, 0,
                        0, 0, 0, 0, 1};
        cm.postConcat(new ColorMatrix(mat));


    }

    /**
     * Adjust the saturation of the image
     *
     * @param cm        The ColorMatrix to update
     * @param value     The amound to adjust the saturation (-100 to 100)
     */

    public static void adjustSaturation(ColorMatrix cm, float value) {
        // x is 1 plus value/100 when value is negative, and 1 plus three times that when positive.
        // So -100 gives 0 (full grey), 100 gives 4, and x = 1 reproduces the identity. Each row
        // mixes its channel with a luminance-weighted grey.
        value = cleanValue(value, 100);
        // Zero returns early and leaves cm unchanged.
        if (value == 0) return;

        float x = 1 + ((value > 0) ? 3 * value / 100 : value / 100);
        float lumR = 0.3086f;
        float lumG = 0.6094f;
        float lumB = 0.0820f;
        float[] mat = new float[]
                {
                        lumR * (1 - x) + x, lumG * (1 - x), lumB * (1 - x), 0, 0,
                        lumR * (1 - x), lumG * (1 - x) + x, lumB * (1 - x), 0, 0,
                        lumR * (1 - x), lumG * (1 - x), lumB * (1 - x) + x, 0, 0,
                        0f, 0f, 0f, 1f, 0f,
                        0f, 0f, 0f, 0f, 1f};
        cm.postConcat(new ColorMatrix(mat));
    }

    /**
     * Make sure the return value is between -range and range
     */
    public static float cleanValue(float p, float range) {
        // Clamps p to the closed range; with range 100, 150 becomes 100, -130 becomes -100 and 30
        // stays 30.
        return Math.min(range, Math.max(-range, p));
    }


    /**
     * Sets the image view scale type from fixid: 1 centre-inside, 2 fit-xy, 3 centre-crop, 4
     * fit-centre, 5 fit-start, 6 centre, 7 matrix. Any other number leaves the current scale type
     * as it is, and the bitmap itself is not changed.
     */
    public void fix(Uri fnamein, int fixid, EditActivity editActivity) {
        try {
            if (fixid == 1) {
                editActivity.getImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else if (fixid == 2) {
                editActivity.getImageView().setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (fixid == 3) {
                editActivity.getImageView().setScaleType((ImageView.ScaleType.CENTER_CROP));
            } else if (fixid == 4) {
                editActivity.getImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (fixid == 5) {
                editActivity.getImageView().setScaleType(ImageView.ScaleType.FIT_START);
            } else if (fixid == 6) {
                editActivity.getImageView().setScaleType(ImageView.ScaleType.CENTER);
            } else if (fixid == 7) {
                editActivity.getImageView().setScaleType(ImageView.ScaleType.MATRIX);
            }


        } catch (Exception e) {
            Log.v(TAG, "some error occur");
            e.printStackTrace();
        }
        Log.i(TAG, "display ok");

    }

    /**
     * Turns the activity's raw bitmap a further 90 degrees clockwise on each call, so four calls
     * restore the first orientation and a 400x300 picture becomes 300x400. The result replaces the
     * view image, mybitmap and the raw bitmap, and the view's colour filter stays in place.
     */
    public void rotate(Uri fnamein, int mode, EditActivity editActivity) {
        try {
            Matrix matrix = new Matrix();

            matrix.postRotate(90);
            Bitmap nb = editActivity.getRawBitmap();
            // createBitmap applies the matrix to the whole source and returns a new bitmap sized
            // to the rotated bounds.
            Bitmap rotatedBitmap = Bitmap.createBitmap(nb, 0, 0, nb.getWidth(), nb.getHeight(), matrix, true);

            editActivity.getImageView().setImageBitmap(rotatedBitmap);
            // The effects redraw from mybitmap, so it takes the turned picture too.
            mybitmap = rotatedBitmap;
            editActivity.setRawBitmap(rotatedBitmap);

        } catch (Exception e) {
            Log.v(TAG, "some error occur");
            e.printStackTrace();
        }
        Log.i(TAG, "display ok");

    }


    /**
     * Shows a grey dialog with a single button labelled from R.string.changecolor, coloured with
     * the current text colour mycolor.
     */
    public void popupEffect(effectListener listener) {
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.GRAY);
        layout.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Button b = new Button(mContext);
        b.setText(mContext.getString(R.string.changecolor));
        b.setBackgroundColor(mycolor);
        b.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOkClick("hello", mycolor, mycolor2);

                    }

                };
            }

        });

        layout.addView(b);
        alert.setView(layout);
        alert.show();

    }


    /**
     * Reports whether tmpfontfile can be opened as an asset: true when open succeeds, false on
     * IOException. The stream is closed in finally, and an IOException from that close passes on
     * to the caller.
     */
    public Boolean havefont(String tmpfontfile) throws IOException {
        AssetManager am = mContext.getAssets();
        InputStream is = null;
        try {
            is = am.open(tmpfontfile);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (is != null) {
                is.close();
            }
        }

    }

    /**
     * Reloads the saved text settings into the fields and tints input with the saved colours. It
     * uses input, so popupTextEdit must have built the edit box before it runs.
     */
    public void gentext() {
        try {
            // Reads the same preference keys as popupTextEdit. If nothing is saved, the outline
            // width defaults to 10.
            settings = mContext.getSharedPreferences("db", Context.MODE_PRIVATE);
            this.mymes = settings.getString("mydata", "" + mContext.getString(R.string.hello_world));
            this.savefont = settings.getString("savefont", "Arial Bold.ttf");
            this.savecol1 = settings.getString("savecol1", "#000000");
            this.savecol2 = settings.getString("savecol2", "#FFFFFF");
            this.savealign = settings.getString("savealign", "center");
            this.outlineWidth = settings.getInt("saveakob", 10);
            editor = settings.edit();
            // An empty saved font falls back to the first listed font; the default Arial Bold.ttf
            // applies only when no savefont key exists.
            if (!this.savefont.equals("")) {
                myfont = savefont;
            } else {
                fontsel = fontarr[0];
                myfont = fontsel;
            }
            if (!savecol1.equals("")) {
                // Color.parseColor throws on a malformed string; the catch below then skips the
                // remaining steps.
                mycolor = Color.parseColor(savecol1);
                input.setTextColor(mycolor);
            }
            if (!savecol2.equals("")) {
                mycolor2 = Color.parseColor(savecol2);
                input.setBackgroundColor(mycolor2);
            }

            if (!savefont.equals("")) {
                myfont = savefont;
            } else {
                fontsel = fontarr[0];
                myfont = fontsel;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds and shows the text dialog in code: the edit box, a row of font buttons, two colour
     * palettes, an outline width slider and alignment buttons. Each choice is applied to input at
     * once and saved through editor straight away, so it stays saved even if the dialog is
     * cancelled.
     */
    public void popupTextEdit(popupTextEditListener listener) {
        Log.d("test", ">>>> popup text begin.....");
        Random rand = new Random();

        try {
            // Theme black and white stay in place when a saved colour is empty or cannot be
            // parsed.
            mycolor = ContextCompat.getColor(mContext, R.color.black);
            mycolor2 = ContextCompat.getColor(mContext, R.color.white);
            //now init
            input = new EditText(mContext);
            input.setHint(mContext.getString(R.string.pimhere));
            input.setSingleLine(false);
            input.setLines(1);
            input.setTextSize(24);
            input.setPadding(15, 15, 15, 15);
            input.setMaxLines(3);

            settings = mContext.getSharedPreferences("db", Context.MODE_PRIVATE);
            this.mymes = settings.getString("mydata", "" + mContext.getString(R.string.hello_world));
            // Defaults apply only when a key is missing; a stored empty string instead skips the
            // matching step below.
            this.savefont = settings.getString("savefont", "Arial Bold.ttf");
            this.savecol1 = settings.getString("savecol1", "#000000");
            this.savecol2 = settings.getString("savecol2", "#FFFFFF");
            this.savealign = settings.getString("savealign", "center");
            // If nothing is saved, the outline width defaults to 20.
            this.outlineWidth = settings.getInt("saveakob", 20);
            editor = settings.edit();
            if (!mymes.equals("")) {
                input.setText(mymes);
            }
            if (!savecol1.equals("")) {
                mycolor = Color.parseColor(savecol1);
                input.setTextColor(mycolor);
            }

            if (!savecol2.equals("")) {
                mycolor2 = Color.parseColor(savecol2);
                input.setBackgroundColor(mycolor2);
            }

            if (!savefont.equals("")) {
                myfont = savefont;
            } else {
                // An empty saved font picks a random listed font, and an empty name there falls
                // back to the first font.
                fontsel = fontarr[rand.nextInt(fontarr.length)];
                if (fontsel.equals("")) {
                    fontsel = fontarr[0];
                }
                myfont = fontsel;
            }

            // createFromAsset throws if myfont names no asset, for example a saved font no longer
            // in the assets; the catch then skips the alignment step.
            font = Typeface.createFromAsset(mgr, myfont);

            input.setTypeface(font);
            Log.d("test", ">>>> chck11111  myfont =" + myfont);
            // Only the exact values left, center and right set a gravity; any other value leaves
            // the default.
            if (!savealign.equals("")) {
                if (savealign.equals("left")) {
                    input.setGravity(Gravity.LEFT);
                }
                if (savealign.equals("center")) {
                    input.setGravity(Gravity.CENTER_HORIZONTAL);
                }
                if (savealign.equals("right")) {
                    input.setGravity(Gravity.RIGHT);
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        input.setGravity(Gravity.CENTER_HORIZONTAL);

        addTextDialog = new AlertDialog.Builder(mContext);

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        TextView txtn1 = new TextView(mContext);
        txtn1.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout layout2 = new LinearLayout(mContext);
        layout2.setOrientation(LinearLayout.VERTICAL);
        layout2.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //set text color
        try {
            // Applies the saved colours to input again and sets mycol to red. A parse failure here
            // skips only the rest of this block.
            if (!savecol1.equals("")) {
                mycolor = Color.parseColor(savecol1);
                input.setTextColor(mycolor);
            }
            if (!savecol2.equals("")) {
                mycolor2 = Color.parseColor(savecol2);
                input.setBackgroundColor(mycolor2);
            }
            mycol = Color.parseColor("#FF0000");
        } catch (Exception e) {
            e.printStackTrace();
        }


        layout2.addView(input);

        layout.addView(layout2);
        // One font button is built for each listed font.
        int maxx = fontarr.length;

        try {
            Log.d("test", ">>>> chck33333  fonarr =" + fontarr[0]);
            fontx = Typeface.createFromAsset(mgr, myfont);
            fontsel = myfont;
            Log.d("test", ">>>> chck4444  myfont =" + myfont);
            input.setTypeface(fontx);

        } catch (Exception e) {
            Log.v(TAG, "some error occur");
            e.printStackTrace();
        }
        Log.d("test", ">>>> chck2222 ok");

        HorizontalScrollView hs = new HorizontalScrollView(mContext);
        LinearLayout l = new LinearLayout(mContext);
        l.setOrientation(LinearLayout.HORIZONTAL);

        // The preview is the saved message cut to its first 10 characters, so "Hello there"
        // becomes "Hello ther".
        String preview = mymes;
        if (preview.length() > 10) {
            preview = preview.substring(0, 10);
        }

        for (int i = 0; i < maxx; i++) {
            Button gbutton = new Button(mContext);
            fontsel = fontarr[i];
            myfontx = fontsel;

            // The label "<n>-<preview>", with n counting from 1, is what the click handler parses
            // back, so the label format and the handler must change together; the third font gets
            // "3-Hello ther".
            gbutton.setText(((i + 1) + "-" + preview));
            gbutton.setTextSize(20);
            try {
                fontx = Typeface.createFromAsset(mgr, myfontx);
                gbutton.setTypeface(fontx);
            } catch (Exception e) {
                Log.v(TAG, "some error occur");
                e.printStackTrace();
            }

            gbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Button butt = (Button) v;
                    String tmpname = butt.getText().toString();
                    String[] parts = tmpname.split("-");

                    Log.d("TEST", ">>>>>> hello =" + parts[0]);

                    int fontNumber = 2;
                    try {
                        // The font index comes back out of the button label "<n>-<text>". Only the
                        // part before the first '-' is parsed, so a hyphen in the message text
                        // does not matter. If parsing fails, fontNumber stays 2.
                        fontNumber = Integer.parseInt(parts[0]);
                    } catch (NumberFormatException nf) {
                    }

                    // Label number n selects fontarr[n - 1], so "3-..." picks the third font. The
                    // choice goes to myfont and, through editor, to savefont at once.
                    myfont = fontarr[fontNumber - 1];
                    fontx = Typeface.createFromAsset(mgr, myfont);
                    input.setTypeface(fontx);

                    //import to sharedpreferences
                    editor.putString("savefont", myfont);
                    editor.apply();

                    Log.d("TEST MY", ">>>>> font=" + myfont);
                }
            });
            l.addView(gbutton);
        }

        hs.addView(l);
        layout.addView(hs);


        final HorizontalScrollView sc = new HorizontalScrollView(mContext);
        LinearLayout lin = new LinearLayout(mContext);
        lin.setOrientation(LinearLayout.HORIZONTAL);
        lin.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        maxcol = allcol2.length;

        TextView txt = new TextView(mContext);
        txt.setTextColor(Color.BLACK);
        txt.setText(mContext.getString(R.string.colbab1) + maxcol + mContext.getString(R.string.colbab2));
        txt.setPadding(5, 5, 5, 5);
        layout.addView(txt);


        // Text colour row, in palette order. Each button's id is its palette index, so the handler
        // reads the colour back with v.getId().
        for (int j = 0; j < maxcol; j++) {
            int mycol = Color.parseColor("#" + allcol2[j]);
            Button b = new Button(mContext);
            b.setLayoutParams(new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            //set default
            b.setBackgroundColor(mycol);
            b.getLayoutParams().width = 100;
            b.getLayoutParams().height = 60;
            b.setId(j);
            b.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View v) {
                    selcol = v.getId();

                    //make it visible in exam -> input box
                    mycolor = Color.parseColor("#" + allcol2[selcol]);
                    input.setTextColor(mycolor);

                    //import to sharedpreferences
                    editor.putString("savecol1", "#" + allcol2[selcol]);
                    editor.apply();
                }
            });
            lin.addView(b);
        }

        sc.addView(lin);
        layout.addView(sc);

        TextView txt2 = new TextView(mContext);
        txt2.setText(mContext.getString(R.string.kobbab1) + maxcol + mContext.getString(R.string.kobbab2));
        txt2.setPadding(5, 5, 5, 5);
        txt2.setTextColor(Color.BLACK);

        layout.addView(txt2);

        final HorizontalScrollView scx = new HorizontalScrollView(mContext);
        LinearLayout linx = new LinearLayout(mContext);

        linx.setOrientation(LinearLayout.HORIZONTAL);
        linx.setBackgroundColor(Color.GRAY);
        linx.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Second colour row, shown in reverse palette order. The ids still hold the real index, so
        // the leftmost button picks the last palette entry.
        for (int j = maxcol - 1; j >= 0; j--) {
            int mycol = Color.parseColor("#" + allcol2[j]);
            Button b = new Button(mContext);
            b.setLayoutParams(new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            //set default
            b.setBackgroundColor(mycol);

            b.getLayoutParams().width = 100;
            b.getLayoutParams().height = 60;
            b.setId(j);
            b.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View v) {
                    selcol = v.getId();

                    mycolor2 = Color.parseColor("#" + allcol2[selcol]);

                    input.setBackgroundColor(mycolor2);

                    //import to sharedpreferences
                    editor.putString("savecol2", "#" + allcol2[selcol]);
                    editor.apply();
                }
            });
            linx.addView(b);
        }

        scx.addView(linx);

        layout.addView(scx);

        TextView txt3 = new TextView(mContext);
        txt3.setText(mContext.getString(R.string.kobsize));
        txt3.setPadding(5, 5, 5, 5);
        txt3.setTextColor(Color.BLACK);
        layout.addView(txt3);


        //set kobsize


        SeekBar sb = new SeekBar(mContext);
        // Outline width slider runs from 0 to 100. outlineWidth follows the thumb on every change,
        // but it is written to preferences only when the drag ends.
        sb.setMax(100);
        sb.setProgress(outlineWidth);
        sb.refreshDrawableState();
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Listener-local copy of the thumb position; outlineWidth is the value the overlays
            // use.
            int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                progress = progressValue;
                outlineWidth = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                Log.d("TEST MYKOB SIZE", "KOB SIZE=" + outlineWidth);
                editor.putInt("saveakob", outlineWidth);
                editor.apply();
            }
        });

        layout.addView(sb);


        HorizontalScrollView schbt = new HorizontalScrollView(mContext);

        LinearLayout linbt = new LinearLayout(mContext);
        linbt.setOrientation(LinearLayout.HORIZONTAL);
        linbt.setBackgroundColor(Color.BLUE);
        linbt.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Each alignment button sets savealign, the input gravity and the savealign preference
        // together; addTextToBitmap hands savealign to the next overlay.
        Button bt1 = new Button(mContext);
        bt1.setText(mContext.getString(R.string.chidleft));
        bt1.setBackgroundColor(Color.parseColor("#EBF6AA"));
        bt1.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                savealign = "left";
                input.setGravity(Gravity.LEFT);
                editor.putString("savealign", "left");
                editor.apply();
            }
        });
        linbt.addView(bt1);

        Button bt2 = new Button(mContext);
        bt2.setText(mContext.getString(R.string.chidcenter));
        bt2.setBackgroundColor(Color.GRAY);
        bt2.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                savealign = "center";
                input.setGravity(Gravity.CENTER_HORIZONTAL);
                editor.putString("savealign", "center");
                editor.apply();
            }
        });
        linbt.addView(bt2);

        Button bt3 = new Button(mContext);
        bt3.setText(mContext.getString(R.string.chidright));
        bt3.setBackgroundColor(Color.parseColor("#D7F5FA"));

        bt3.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                savealign = "right";
                input.setGravity(Gravity.RIGHT);
                editor.putString("savealign", "right");
                editor.apply();
            }
        });
        linbt.addView(bt3);

        // clear and paste buttons are built but not added to the bar
        Button bt4 = new Button(mContext);
        bt4.setText(mContext.getString(R.string.clear));
        bt4.setBackgroundColor(Color.parseColor("#F99C95"));
        bt4.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                input.setText("");

            }
        });


        Button bt5 = new Button(mContext);
        bt5.setText(mContext.getString(R.string.paste));
        bt5.setBackgroundColor(Color.parseColor("#F3EFBF"));
        bt5.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

                // Only paste when the clipboard holds plain text
                if (clipboard.hasPrimaryClip()
                        && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    // Only the first item of the clip is taken, and append adds it at the end of
                    // the current text rather than at the cursor.
                    ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);

                    // Gets the item contents as text.
                    input.append(item.getText());
                }

            }
        });

        schbt.addView(linbt);
        layout.addView(schbt);


        addTextDialog.setView(layout);

        // OK passes the edit box text as it is, even if empty, with the current mycolor and
        // mycolor2; font, outline width and alignment stay in the fields for addTextToBitmap.
        addTextDialog.setPositiveButton(mContext.getString(R.string.pem), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                listener.onOkClick(input.getText().toString(), mycolor, mycolor2);
            }
        });

        // Cancel closes the dialog without calling the listener.
        addTextDialog.setNegativeButton((mContext.getString(R.string.noadd)), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.

            }
        });

        addTextDialog.show();


    }


    /**
     * The cast needs mContext to be an EditActivity and throws ClassCastException otherwise. The
     * overlay is added at scale 1, and invalidate makes the view redraw with it.
     */
    public void addTextToBitmap(String text, int textColor, int outlineColor, AssetManager am) {
        EditActivity editActivity = (EditActivity) mContext;

        Log.d("MY FONT test", ">>> myfont addtextto bitmap =" + myfont);
        // Uses whatever myfont, outlineWidth and savealign hold at this moment, so the last dialog
        // choices apply to the new text.
        DraggableText text1 = new DraggableText(null, text, textColor, outlineColor, am, myfont, outlineWidth, savealign);

        // add text
        editActivity.getImageView().addOverlayBitmap(text1, 1f);

        editActivity.getImageView().invalidate();
    }

    /**
     * Asks the image view to flip its selected overlay and redraws; the helper keeps no flip state
     * of its own.
     */
    public void flipActiveBitmap() {
        EditActivity editActivity = (EditActivity) mContext;
        editActivity.getImageView().flipActiveBitmap();

        editActivity.getImageView().invalidate();
    }

    /**
     * Returns a file Uri for tmp_file.jpg at the top of external storage, and throws an Exception
     * when that file does not exist, so callers must handle that case.
     */
    public Uri getRawTempFile() throws Exception {

        String pictureDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        File file = new File(pictureDirectoryPath + "/tmp_file.jpg");
        if (file.exists()) {
            return Uri.fromFile(file);
        } else {

            throw new Exception("file not exist");
        }
    }

    /**
     * Produces the final picture: the raw bitmap copied as a mutable ARGB_8888 bitmap, with the
     * overlays drawn on top at full resolution. The raw bitmap itself is left unchanged, and null
     * is returned if the copy cannot be made.
     */
    public Bitmap saveCurrentBitmap() {
        EditActivity editActivity = (EditActivity) mContext;

        Bitmap rawBitmap = editActivity.getRawBitmap();
        Bitmap copyBitmap = rawBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (copyBitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(copyBitmap);

        // get overlay bitmaps
        RectF rectF = editActivity.getImageView().getInnerBitmapSize();

        // Display-to-picture scale taken from widths only and used for both axes; a 2000 px wide
        // picture shown 500 px wide gives 4. Both axes are right only while the picture is shown
        // with its aspect ratio kept.
        float ratio = copyBitmap.getWidth() / rectF.width();

        List<DraggableBitmap> overlayList = editActivity.getImageView().getOverlayList();
        // With no overlays the plain copy is returned. Overlays are drawn in list order, so later
        // entries land on top.
        if (overlayList.size() > 0) {
            Enumeration<DraggableBitmap> enumeration = Collections.enumeration(overlayList);

            while (enumeration.hasMoreElements()) {
                DraggableBitmap draggableBitmap = enumeration.nextElement();
                Matrix temp = new Matrix();

                // ## reverse compose the matrix that produce the display

                // get overlay margin matrix
                Matrix marginMatrix = draggableBitmap.getMarginMatrix();
                float[] marginValues = new float[9];
                marginMatrix.getValues(marginValues);
                // The margin translation is negated to move from view coordinates to coordinates
                // relative to the shown picture.
                float dx = -marginValues[Matrix.MTRANS_X];
                float dy = -marginValues[Matrix.MTRANS_Y];
                Matrix matrix = new Matrix();
                matrix.postTranslate(dx, dy);

                // get overlay matrix
                Matrix cm = draggableBitmap.getCurrentMatrix();

                // get matrix for scale from display size to actual size
                Matrix materialResizeMatrix = new Matrix();
                materialResizeMatrix.postScale(ratio, ratio, 0, 0);

                // An overlay without a current matrix is treated as having the identity matrix.
                if (cm == null) {
                    cm = new Matrix();
                }

                // post concat in reverse order
                temp.postConcat(cm);
                temp.postConcat(matrix);
                temp.postConcat(materialResizeMatrix);

                canvas.drawBitmap(draggableBitmap.mBitmap, temp, null);

            }
        }


        return copyBitmap;
    }
    /**
     * Stops and releases any MediaPlayer held in mpButtonClick.
     */
    public void playsound(int resourceid) {
        if (mpButtonClick != null) {
            mpButtonClick.stop();
            mpButtonClick.release();
        }

    }


    /**
     * Callback for popupEffect; onOkClick receives a text and two colour ints.
     */
    public interface effectListener {
        void onCancelClick();

        void onOkClick(String s, int col1, int col2);
    }


    /**
     * Callback for popupTextEdit. The dialog's OK button calls onOkClick with the edit box text,
     * the text colour and the second colour.
     */
    public interface popupTextEditListener {
        void onCancelClick();

        void onOkClick(String s, int col1, int col2);
    }
}
