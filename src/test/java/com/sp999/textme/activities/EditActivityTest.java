/*
 * Robolectric tests that open EditActivity and EditActivity2 from each kind of intent, then drive
 * them with clicks, hand-built touch events, dialog buttons and faked activity results, and check
 * the bitmaps, overlays, color filters, files and started intents that follow. Every test picture
 * is a solid BLUE PNG written by picture(), so in a saved JPEG any pixel far from BLUE must come
 * from text or a frame. Text and colours reach the editor through the "db" shared preferences,
 * which addText and one test write before the dialog opens. Most steps end in idle(), so
 * main-looper work posted by a click or result finishes before the asserts run.
 */
package com.sp999.textme.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.sp999.textme.R;
import com.sp999.textme.custom.DraggableImageView;
import com.sp999.textme.model.DraggableBitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    /**
     * Fill colour of every test picture, and the reference colour the save test measures pixel
     * differences against.
     */
    private static final int BLUE = 0xFF3366CC;

    /**
     * Application context used for assets, the cache directory and the "db" preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static void idle() {
        // Runs the main-looper tasks that are due within the next 100 ms, such as runOnUiThread
        // work posted by the download thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Writes a w x h PNG of BLUE to the given file, creating parent folders such as the textme
     * directory first, and returns the same file.
     */
    private static File picture(File file, int w, int h) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(BLUE);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private File picture(int w, int h) throws IOException {
        // The name carries the size, so two calls with the same size write to the same cache file.
        return picture(new File(context.getCacheDir(), "pic" + w + "x" + h + ".png"), w, h);
    }

    private <T extends EditActivity> T start(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume; setClass changes the given intent itself, so an
        // intent started by another activity can be passed in as it is.
        T activity = Robolectric.buildActivity(cls, intent.setClass(context, cls)).setup().get();
        idle();
        return activity;
    }

    private EditActivity open(String key, String value) {
        return start(EditActivity.class, new Intent().putExtra(key, value));
    }

    private static void click(EditActivity activity, int id) {
        // performClick calls the activity's onClick at once; idle afterwards lets any posted
        // follow-up work run.
        activity.findViewById(id).performClick();
        idle();
    }

    /** One MotionEvent; xy holds the pointers' coordinates in the view. */
    private static MotionEvent touch(int action, float... xy) {
        // xy holds x,y pairs, one per pointer: four values make two pointers with ids 0 and 1. The
        // obtain call leaves times, meta state, device, edge flags, source and flags at 0 and both
        // precisions at 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static RectF overlayRect(DraggableBitmap overlay) {
        // The overlay's own bounds mapped through its current matrix, so drags, scaling and flips
        // all show in the returned rectangle.
        RectF rect = new RectF(0, 0, overlay.mBitmap.getWidth(), overlay.mBitmap.getHeight());
        overlay.getCurrentMatrix().mapRect(rect);
        return rect;
    }

    /** Opens the text dialog, optionally clicks a button of it by label prefix, and presses OK. */
    private static void addText(EditActivity activity, String text, String labelPrefix) {
        // The text comes from preference mydata of the "db" file instead of being typed, and it is
        // committed before the dialog opens.
        activity.getSharedPreferences("db", 0).edit().putString("mydata", text).commit();
        click(activity, R.id.btn_add);
        // The latest dialog is the one btn_add has just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (labelPrefix != null) {
            for (Button button : buttons(dialog.getWindow().getDecorView(), new ArrayList<>())) {
                // Every button whose label starts with the prefix is clicked, not only the first.
                if (button.getText().toString().startsWith(labelPrefix)) {
                    button.performClick();
                }
            }
        }
        // The positive button is the dialog's OK, which leads to onOkClick and the text overlay.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Walks the view tree depth first and collects every Button into found.
     */
    private static List<Button> buttons(View view, List<Button> found) {
        if (view instanceof Button) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static File textmeDir() {
        return new File(Environment.getExternalStorageDirectory(), "textme");
    }

    @Test
    public void opensEachKindOfPicture() throws Exception {
        // The first file of assets/box is opened by name, the way the mybg extra names a
        // background.
        String bg = context.getAssets().list("box")[0];
        Bitmap asset = BitmapFactory.decodeStream(context.getAssets().open("box/" + bg));
        EditActivity fromAsset = open("mybg", bg);
        // The asset keeps its width, so a small background is not sampled down.
        assertEquals(asset.getWidth(), fromAsset.getRawBitmap().getWidth());
        assertNotNull(fromAsset.getImageView().getDrawable());

        EditActivity fromFile = open("picpath", picture(200, 100).getPath());
        assertEquals(200, fromFile.getRawBitmap().getWidth());
        assertEquals(100, fromFile.getRawBitmap().getHeight());

        // a big picture is sampled down to about the screen's size
        int screen = Math.max(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        // Power-of-two sampling keeps the longer side at least the screen's size and under twice
        // it; e.g. on an 800-pixel screen 2000/2 = 1000 passes, 2000/4 = 500 does not, so the
        // width becomes 1000.
        int width = open("picpath", picture(2000, 1500).getPath()).getRawBitmap().getWidth();
        assertTrue(width + " for " + screen, width >= screen && width < 2 * screen);

        // java.net.URL also opens file: URLs, so the download thread runs without a network; the
        // loop waits up to 50 rounds of 20 ms for its result.
        EditActivity fromUrl = open("myurl", "file:" + picture(120, 90).getPath());
        for (int i = 0; i < 50 && fromUrl.getRawBitmap() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(120, fromUrl.getRawBitmap().getWidth());

        // This URL cannot be opened, so the thread only logs and no picture is ever set.
        EditActivity badUrl = open("myurl", "https://");
        Thread.sleep(200);
        idle();
        assertNull(badUrl.getRawBitmap());
    }

    @Test
    public void emptyOrMissingPathFallsBackToTempFile() throws Exception {
        // The camera's temp file sits at the root of external storage; its content is PNG despite
        // the .jpg name, and BitmapFactory decodes by content.
        picture(new File(Environment.getExternalStorageDirectory(), "tmp_file.jpg"), 150, 70);
        // An empty picpath and an intent with no extras both open the temp file.
        assertEquals(150, open("picpath", "").getRawBitmap().getWidth());
        assertEquals(70, start(EditActivity.class, new Intent()).getRawBitmap().getHeight());
    }

    @Test
    public void textIsAddedDraggedScaledAndFlipped() throws Exception {
        EditActivity activity = open("picpath", picture(400, 300).getPath());
        addText(activity, "Hi", null);
        DraggableImageView view = activity.getImageView();
        assertEquals(1, view.getOverlayList().size());
        DraggableBitmap text = view.getOverlayList().get(0);
        RectF before = overlayRect(text);

        // Pressing the overlay's centre makes it the touched one; the single-finger move then
        // shifts it by exactly (-30, +20).
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, before.centerX(), before.centerY()));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, before.centerX() - 30, before.centerY() + 20));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, before.centerX() - 30, before.centerY() + 20));
        RectF moved = overlayRect(text);
        assertEquals(before.left - 30, moved.left, 0.01);
        assertEquals(before.top + 20, moved.top, 0.01);

        // a touch beside the overlay moves nothing
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, moved.right + 5, moved.bottom + 5));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, moved.right + 50, moved.bottom + 50));
        assertEquals(moved, overlayRect(text));

        float x = moved.centerX();
        float y = moved.centerY();
        // The second finger starts 20 px right of the first and moves to 40 px, so the distance
        // doubles and the overlay scales by 40 / 20 = 2.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        // Pointer index 1 goes into the action's index bits, marking the second finger as the one
        // going down.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                x, y, x + 20, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, y, x + 40, y));
        RectF scaled = overlayRect(text);
        assertEquals(moved.width() * 2, scaled.width(), 0.01);

        float[] values = new float[9];
        // kob flips the overlay last touched; mirroring about its own centre makes MSCALE_X
        // negative while the bounds stay the same.
        click(activity, R.id.kob);
        text.getCurrentMatrix().getValues(values);
        assertTrue(values[Matrix.MSCALE_X] < 0);
        assertEquals(scaled, overlayRect(text));
    }

    @Test
    public void fontButtonLabelPicksThatFont() throws Exception {
        // The .ttf files are gathered in asset-listing order, the order the label number is
        // checked against.
        List<String> fonts = new ArrayList<>();
        for (String name : context.getAssets().list("")) {
            if (name.endsWith(".ttf")) {
                fonts.add(name);
            }
        }
        EditActivity activity = open("picpath", picture(200, 100).getPath());
        // a hyphen in the text does not change the number the label starts with
        addText(activity, "a-b", "2-");
        // A label starting "2-" must pick the second font (index 1), both in the helper and in the
        // savefont preference.
        assertEquals(fonts.get(1), activity.mActivityHelper.myfont);
        assertEquals(fonts.get(1), context.getSharedPreferences("db", 0).getString("savefont", ""));
        assertEquals(1, activity.getImageView().getOverlayList().size());
    }

    @Test
    public void effectsRotateAndFit() throws Exception {
        EditActivity activity = open("picpath", picture(200, 100).getPath());
        ImageView view = activity.getImageView();
        // Each B/W press toggles the view's color filter: on, then off.
        click(activity, R.id.btn_bw);
        assertNotNull(view.getColorFilter());
        click(activity, R.id.btn_bw);
        assertNull(view.getColorFilter());
        // changeeButton runs through saturation, contrast and brightness, each a filter, and the
        // fourth press returns to no filter.
        for (int i = 0; i < 3; i++) {
            click(activity, R.id.changeeButton);
            assertNotNull(view.getColorFilter());
        }
        click(activity, R.id.changeeButton);
        assertNull(view.getColorFilter());

        // The first fit press gives CENTER_INSIDE and the second FIT_XY.
        click(activity, R.id.btn_back2);
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, view.getScaleType());
        click(activity, R.id.btn_back2);
        assertEquals(ImageView.ScaleType.FIT_XY, view.getScaleType());

        // A 90-degree turn swaps 200x100 to 100x200, in mRawBitmap and in the shown drawable.
        click(activity, R.id.btn_land);
        assertEquals(100, activity.getRawBitmap().getWidth());
        assertEquals(200, activity.getRawBitmap().getHeight());
        assertEquals(100, view.getDrawable().getIntrinsicWidth());
        // an effect after the turn keeps the picture turned
        click(activity, R.id.btn_bw);
        // Still 100 wide after B/W, so the effect works on the turned picture.
        assertEquals(100, activity.getRawBitmap().getWidth());
        assertEquals(100, view.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void stampResultsAreApplied() throws Exception {
        EditActivity activity = open("picpath", picture(200, 100).getPath());
        click(activity, R.id.btn_add2);
        // The chooser intent is read back from the shadow, and receiveResult feeds each result to
        // onActivityResult under the request code it was started with.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StampChooseActivity2.class.getName(), chooser.getComponent().getClassName());

        Bitmap stamp = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        // Result code -3 adds the stamp as one overlay.
        shadowOf(activity).receiveResult(chooser, -3, new Intent().putExtra("data", stamp));
        assertEquals(1, activity.getImageView().getOverlayList().size());

        // a frame: red border, clear middle, stretched over the whole picture
        Bitmap frame = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        frame.setPixel(5, 5, Color.TRANSPARENT);
        shadowOf(activity).receiveResult(chooser, -4, new Intent().putExtra("data", frame));
        Bitmap framed = activity.getRawBitmap();
        assertEquals(200, framed.getWidth());
        // The 10x10 frame stretched over 200x100 covers 20 x 10 pixels per source pixel: (1,1)
        // comes from red source pixel (0,0), while (110,50) falls in transparent source pixel
        // (5,5), so the blue picture shows through.
        assertEquals(Color.RED, framed.getPixel(1, 1));
        assertEquals(BLUE, framed.getPixel(110, 50));

        Bitmap bg = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // Result code -5 replaces the picture with the 60x40 bitmap.
        shadowOf(activity).receiveResult(chooser, -5, new Intent().putExtra("data", bg));
        assertEquals(60, activity.getRawBitmap().getWidth());
        assertEquals(40, activity.getRawBitmap().getHeight());
    }

    @Test
    public void saveDrawsTextWhereDraggedAtFullSize() throws Exception {
        EditActivity activity = open("picpath", picture(800, 600).getPath());
        // Red text here is what the grey check at the end relies on.
        context.getSharedPreferences("db", 0).edit().putString("savecol1", "#FF0000").commit();
        addText(activity, "Hi", null);
        DraggableImageView view = activity.getImageView();
        RectF before = overlayRect(view.getOverlayList().get(0));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, before.centerX(), before.centerY()));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, before.centerX() - 40, before.centerY() - 30));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, before.centerX() - 40, before.centerY() - 30));

        click(activity, R.id.btn_save);
        // Saving starts ShowNow2 with id 0 and the new file's path under lastpic.
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowNow2.class.getName(), shown.getComponent().getClassName());
        assertEquals(0, shown.getIntExtra("id", -1));
        File saved = new File(shown.getStringExtra("lastpic"));
        assertEquals(textmeDir(), saved.getParentFile());
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The saved JPEG keeps the full 800x600 of the opened picture, whatever size the view
        // shows it at.
        assertEquals(800, jpeg.getWidth());
        assertEquals(600, jpeg.getHeight());

        // where the letters were dragged to, in the saved picture's pixels (with room for JPEG blocks)
        RectF inner = view.getInnerBitmapSize();
        // Converts view pixels inside the shown picture to picture pixels; e.g. with an inner
        // width of 400 the ratio is 2, so a letter 10 px from inner.left lands at x = 20.
        float ratio = 800 / inner.width();
        Bitmap letters = view.getOverlayList().get(0).mBitmap;
        // Starts inverted so the first union sets it; it ends as the bounding box of the letters'
        // non-transparent pixels.
        RectF ink = new RectF(letters.getWidth(), letters.getHeight(), 0, 0);
        for (int y = 0; y < letters.getHeight(); y++) {
            for (int x = 0; x < letters.getWidth(); x++) {
                if (Color.alpha(letters.getPixel(x, y)) > 0) {
                    ink.union(x, y);
                }
            }
        }
        RectF rect = new RectF(ink);
        // Moves the ink box to where the drag left it, measured from the shown picture's top-left
        // corner.
        rect.offset(before.left - 40 - inner.left, before.top - 30 - inner.top);
        // The 16-pixel margin leaves room for JPEG blocks smearing colour around the letters'
        // edges.
        RectF expected = new RectF(rect.left * ratio - 16, rect.top * ratio - 16,
                rect.right * ratio + 16, rect.bottom * ratio + 16);
        int inside = 0;
        int outside = 0;
        // Every second pixel in each direction is checked; a pixel differs when its summed channel
        // distance from BLUE is over 60.
        for (int y = 0; y < 600; y += 2) {
            for (int x = 0; x < 800; x += 2) {
                int p = jpeg.getPixel(x, y);
                boolean differs = Math.abs(Color.red(p) - Color.red(BLUE)) + Math.abs(Color.green(p) - Color.green(BLUE))
                        + Math.abs(Color.blue(p) - Color.blue(BLUE)) > 60;
                if (differs && expected.contains(x, y)) {
                    inside++;
                } else if (differs) {
                    outside++;
                }
            }
        }
        // Enough text pixels inside the expected box and none outside it shows the text was saved
        // where it was dragged, at full size.
        assertTrue("text pixels " + inside, inside > 200);
        assertEquals(0, outside);

        // after B/W the picture is saved grey and the text keeps its red
        click(activity, R.id.btn_bw);
        click(activity, R.id.btn_save);
        Bitmap grey = BitmapFactory.decodeFile(shadowOf(activity).getNextStartedActivity().getStringExtra("lastpic"));
        int red = 0;
        for (int y = 0; y < 600; y += 2) {
            for (int x = 0; x < 800; x += 2) {
                int p = grey.getPixel(x, y);
                if (expected.contains(x, y)) {
                    red += Color.red(p) - Color.green(p) > 100 ? 1 : 0;
                } else {
                    // Outside the text box the channels stay within 8 of each other, i.e. grey.
                    assertTrue(Math.abs(Color.red(p) - Color.green(p)) + Math.abs(Color.green(p) - Color.blue(p)) < 8);
                }
            }
        }
        // Inside the box, red beating green by over 100 marks the text still red, so the filter is
        // not applied to overlays.
        assertTrue("red text pixels " + red, red > 100);
    }

    @Test
    public void editActivity2OpensShowNow2sFileSavesAndGoesBack() throws Exception {
        // The old picture sits in the textme folder; ShowNow2's addtext button gives the intent
        // EditActivity2 is then started with.
        File file = picture(new File(textmeDir(), "old.png"), 180, 90);
        ShowNow2 show = Robolectric.buildActivity(ShowNow2.class,
                new Intent(context, ShowNow2.class).putExtra("lastpic", file.getPath()).putExtra("id", 0)).setup().get();
        show.findViewById(R.id.addtext).performClick();
        Intent addtext = shadowOf(show).getNextStartedActivity();

        EditActivity2 activity = start(EditActivity2.class, addtext);
        assertEquals(180, activity.getRawBitmap().getWidth());
        assertNotNull(activity.getImageView().getDrawable());
        // The layout's save button writes a new timestamped file instead of overwriting old.png.
        click(activity, R.id.btn_save_layout);
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowNow2.class.getName(), shown.getComponent().getClassName());
        File saved = new File(shown.getStringExtra("lastpic"));
        assertNotEquals(file, saved);
        assertEquals(180, BitmapFactory.decodeFile(saved.getPath()).getWidth());

        // btn_save also saves and btn_back finishes the activity, as in EditActivity.
        click(activity, R.id.btn_save);
        assertEquals(ShowNow2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.btn_back);
        assertTrue(activity.isFinishing());
    }
}
