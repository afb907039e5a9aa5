/*
 * Robolectric tests for the saved-picture screens: the grid, the single-picture view with its
 * buttons, the gallery list and the zoomable detail view. Before every test, two small
 * solid-colour JPEGs are written into one folder under external storage, and their modification
 * times are set so their order is fixed. Each test starts one activity, drives it through clicks
 * or touch events, and checks the intents it starts, the shared preference it writes, the media
 * store and the files left on disk. The touch helpers share one increasing event clock.
 */
package com.sp999.textme.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sp999.textme.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class SavedPicturesTest {

    private File older;
    private File newer;

    @Before
    public void savePictures() throws Exception {
        // The files are rewritten before each test, so a test that deletes them does not affect
        // the next one.
        File dir = new File(Environment.getExternalStorageDirectory(), "textme");
        // The result is ignored: the call returns false when the folder already exists, which is
        // fine here.
        dir.mkdirs();
        // Timestamps 100000 and 200000 ms make b.jpg the newest, so a newest-first list shows it
        // at position 0 and a.jpg at position 1.
        older = save(new File(dir, "a.jpg"), Color.RED, 100000L);
        newer = save(new File(dir, "b.jpg"), Color.BLUE, 200000L);
    }

    private static File save(File f, int colour, long time) throws Exception {
        // Sized 40x30 so that the centre pixel (20, 15), read later, lies inside; a single flat
        // colour survives JPEG closely enough for the red-channel check.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Set after the stream is closed, because writing the file would move its modification
        // time.
        f.setLastModified(time);
        return f;
    }

    private static GridView grid(ShowImage a) {
        // Runs the work posted to the main looper, so the grid has laid out its children before
        // they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // The activity's content root is expected to be the GridView itself; the cast fails
        // otherwise.
        return (GridView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void gridListsNewestFirstAndOpensTheTappedPicture() {
        ShowImage a = Robolectric.buildActivity(ShowImage.class).setup().get();
        GridView grid = grid(a);
        assertEquals(2, grid.getChildCount());
        // Index 0 of the adapter's list is the newer file, which proves newest-first order.
        assertEquals(newer, ((imgAdapter) grid.getAdapter()).mypic.get(0));
        // Tapping position 1 (a.jpg) must start the viewer with the position as the "id" extra, so
        // 1 here, not a file name.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowNow2.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", -1));
    }

    @Test
    public void emptyFolderShowsAnEmptyGrid() {
        // With the folder empty, the grid must still build and have no children.
        older.delete();
        newer.delete();
        assertEquals(0, grid(Robolectric.buildActivity(ShowImage.class).setup().get()).getChildCount());
    }

    /**
     * Sharing goes through a chooser wrapping an ACTION_SEND whose stream is the stored copy's
     * content URI.
     */
    private static void assertShares(ShowNow2 a, Uri uri) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Counts every row in the external images table; the cursor is closed by try-with-resources.
     */
    private static int mediaStoreCount(Context c) {
        try (Cursor all = c.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return all.getCount();
        }
    }

    @Test
    public void showNowStoresSharesEditsAndDeletesThePictureAtId() throws Exception {
        // a second visit to the same picture leaves one copy in the media store
        Robolectric.buildActivity(ShowNow2.class, new Intent().putExtra("id", 1)).setup();
        // Id 1 is a.jpg, the red picture.
        ShowNow2 a = Robolectric.buildActivity(ShowNow2.class, new Intent().putExtra("id", 1)).setup().get();
        assertEquals(1, mediaStoreCount(a));
        SharedPreferences db = a.getSharedPreferences("db", Context.MODE_PRIVATE);
        // "savelastpic" holds the content URI of the copy in the media store; it is a content URI,
        // not the file path.
        Uri uri = Uri.parse(db.getString("savelastpic", ""));
        assertEquals("content", uri.getScheme());
        try (InputStream in = a.getContentResolver().openInputStream(uri)) {
            // A red channel above 200 at the centre confirms the copy holds a.jpg's pixels.
            assertTrue(Color.red(BitmapFactory.decodeStream(in).getPixel(20, 15)) > 200);
        }
        ImageView img = a.findViewById(R.id.img);
        assertTrue(img.getDrawable() != null);

        a.findViewById(R.id.btnall).performClick();
        assertEquals(uri, shadowOf(a).getNextStartedActivity().getData());
        a.findViewById(R.id.share).performClick();
        assertShares(a, uri);
        // Tapping the picture shares exactly as the share button does.
        img.performClick();
        assertShares(a, uri);
        a.findViewById(R.id.addtext).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditActivity2.class.getName(), edit.getComponent().getClassName());
        // Editing receives the source file as a file URI built from its path, not the media store
        // copy.
        assertEquals(Uri.parse("file:///" + older.getPath()), edit.getData());

        a.findViewById(R.id.del).performClick();
        // A null default here makes the check prove the key still exists and holds "".
        assertEquals("", db.getString("savelastpic", null));
        assertFalse(older.exists());
        assertEquals(0, mediaStoreCount(a));
        assertEquals(MenuActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteWithoutALoadedPictureOpensMenu() {
        // No "id" extra is given, so nothing is loaded; delete must leave both files and still go
        // to the menu.
        ShowNow2 a = Robolectric.buildActivity(ShowNow2.class).setup().get();
        a.findViewById(R.id.del).performClick();
        assertTrue(older.exists() && newer.exists());
        assertEquals(MenuActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryListsPicturesAndOpensTheTappedOne() {
        // The image loader gets its context from this provider, so it is registered before Gallery
        // loads thumbnails.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Gallery a = Robolectric.buildActivity(Gallery.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.idRVImages);
        // Child 0 is the newest picture, and its absolute path travels as "imgPath".
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Gallerydes.class.getName(), next.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), next.getStringExtra("imgPath"));
    }

    /**
     * Event clock for synthetic touches; each event is stamped 20 ms after the one before, so the
     * gesture detector sees them in order.
     */
    private long time;

    /**
     * Builds one event with one finger per x value, all at y = 100, with pointer ids 0, 1 and so
     * on.
     */
    private void touch(Gallerydes a, int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        time += 20;
        a.dispatchTouchEvent(MotionEvent.obtain(0, time, action, xs.length, props, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    /** Two fingers moving apart (or together) from span `from` to span `to`. */
    private void pinch(Gallerydes a, float from, float to) {
        // Puts pointer index 1 into the action bits, so POINTER_DOWN and POINTER_UP refer to the
        // second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(a, MotionEvent.ACTION_DOWN, 0);
        // The second finger lands at from + 100, then the span moves to from and then to to.
        touch(a, MotionEvent.ACTION_POINTER_DOWN | second, 0, from + 100);
        touch(a, MotionEvent.ACTION_MOVE, 0, from);
        touch(a, MotionEvent.ACTION_MOVE, 0, to);
        touch(a, MotionEvent.ACTION_POINTER_UP | second, 0, to);
        touch(a, MotionEvent.ACTION_UP, 0);
    }

    @Test
    public void twoFingerZoomScalesWithinLimits() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Gallerydes a = Robolectric.buildActivity(Gallerydes.class,
                new Intent().putExtra("imgPath", newer.getPath())).setup().get();
        ImageView image = a.findViewById(R.id.idIVImage);
        // 8000 / 400 is a factor of 20, which is capped at 10 on both axes.
        pinch(a, 400, 8000);
        assertEquals(10f, image.getScaleX(), 0.001);
        // 10 × 400 / 8000 = 0.5.
        pinch(a, 8000, 400);
        assertEquals(0.5f, image.getScaleY(), 0.001);
        // 0.5 / 20 = 0.025, which is raised to the floor of 0.1.
        pinch(a, 8000, 400);
        assertEquals(0.1f, image.getScaleX(), 0.001);
    }
}
