/*
 * Robolectric tests that drive MenuActivity through its buttons and check what it writes to
 * preferences, which toasts it shows, which intents it starts and what the row of twelve picture
 * buttons in mainhis holds. Each test starts PictureServer and opens the "db" preferences first,
 * then builds the activity with start(). Downloads run on background threads and post their
 * results to the paused main looper, so tests that fetch web pictures poll with await, which idles
 * the looper between checks. row and tags read the current row, assertShows compares it with a
 * list from PictureServer, and next skips permission screens so assertOpens sees the app's own
 * intents.
 */
package com.sp999.textme.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.sp999.textme.R;
import com.sp999.textme.stub.PictureServer;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The main screen, against the picture server stand-in (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    /**
     * The same store (name "db", mode 0) the activity reads; tests write into it before start() so
     * the activity sees the values when it is created, and read it after clicks to see what was
     * stored.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        PictureServer.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("db", 0);
    }

    private static MenuActivity start() {
        // setup() runs the activity through create, start and resume, so the returned activity
        // already has its text boxes filled and its first picture row built.
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    private static void idle() {
        // In paused looper mode posted work runs only when the looper is idled; this runs
        // everything queued on the main looper so far.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // AsyncTask work runs on real threads; its results are posted to the paused main looper
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Twenty-second deadline; the loop idles before the first check so results already posted
        // count, and an overrun fails with "timed out" instead of hanging the run.
        long end = System.currentTimeMillis() + 20000;
        for (idle(); !done.getAsBoolean(); idle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Gives the background threads time to finish and post before the next idle.
            Thread.sleep(20);
        }
    }

    private static List<Button> row(MenuActivity a) {
        // The current row is the first child of mainhis; a ClassCastException here means the row
        // is not a LinearLayout of Buttons.
        LinearLayout l = (LinearLayout) a.mainhis.getChildAt(0);
        List<Button> r = new ArrayList<>();
        for (int i = 0; i < l.getChildCount(); i++) r.add((Button) l.getChildAt(i));
        return r;
    }

    private static Set<Object> tags(List<Button> row) {
        // A set drops the button order, so rows are compared by which pictures they hold, not
        // where they sit.
        Set<Object> s = new HashSet<>();
        for (Button b : row) s.add(b.getTag());
        return s;
    }

    // a row of 12 web pictures, each downloaded
    private static boolean webRowLoaded(MenuActivity a) {
        for (Button b : row(a)) {
            // Web pictures are tagged with their "https:" URL and asset pictures with a box file
            // name, so an asset button, or a web button whose background is not yet a downloaded
            // BitmapDrawable, means the row is not loaded.
            if (!String.valueOf(b.getTag()).startsWith("https:") || !(b.getBackground() instanceof BitmapDrawable)) return false;
        }
        // The size check matters because an empty row passes the loop above.
        return row(a).size() == 12;
    }

    // shown: the first 12 of the server's list, each button's bitmap of its picture's size
    private static void assertShows(MenuActivity a, List<String> found) throws Exception {
        // Only the first 12 entries of the server's list count, compared as sets; for a list of 20
        // URLs the last 8 must not appear.
        await(() -> webRowLoaded(a) && tags(row(a)).equals(new HashSet<Object>(found.subList(0, 12))));
        for (Button b : row(a)) {
            Bitmap bm = ((BitmapDrawable) b.getBackground()).getBitmap();
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds the decode fills only outWidth and outHeight without loading
            // pixels, so each button's bitmap can be compared with the size of the file the server
            // holds for that URL, proving the picture was not scaled.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(PictureServer.file((String) b.getTag()).toString(), o);
            assertEquals(o.outWidth, bm.getWidth());
            assertEquals(o.outHeight, bm.getHeight());
        }
    }

    // the next started activity, leaving out Dexter's permission screen
    private static Intent next(MenuActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Drops intents whose target class is in the permission library's package; a null intent,
        // or one with no component such as a chooser, ends the loop and is returned.
        while (i != null && i.getComponent() != null && i.getComponent().getClassName().startsWith("com.karumi")) {
            i = shadowOf(a).getNextStartedActivity();
        }
        return i;
    }

    private static void assertOpens(MenuActivity a, Class<?> c, String extra, Object value) {
        Intent i = next(a);
        assertEquals(c.getName(), i.getComponent().getClassName());
        // With a null extra name only the target class is checked.
        if (extra != null) assertEquals(value, i.getStringExtra(extra));
    }

    private String lastPic() {
        // 40 by 30 pixels; tests recognise this picture later by its width of 40.
        Bitmap bm = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.BLUE);
        // insertImage returns the content Uri of the new picture as a string, and storing it under
        // "savelastpic" makes the activity show it when it starts.
        String uri = MediaStore.Images.Media.insertImage(RuntimeEnvironment.getApplication().getContentResolver(), bm, "last", "");
        prefs.edit().putString("savelastpic", uri).commit();
        return uri;
    }

    @Test
    public void startShowsSavedTextQueryLastPictureAndBackgrounds() throws Exception {
        // "#FF0000" should become the text colour Color.RED and "#00FF00" the box background
        // Color.GREEN.
        prefs.edit().putString("mydata", "Saved words").putString("mydata2", "cat").putString("savecol1", "#FF0000")
                .putString("savecol2", "#00FF00").putString("savefont", "DejaVuSerif.ttf").commit();
        lastPic();
        MenuActivity a = start();
        assertEquals("Saved words", a.mytxt.getText().toString());
        assertEquals(Color.RED, a.mytxt.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) a.mytxt.getBackground()).getColor());
        // Typefaces are checked by effect: a copy of the box's paint measures the same text with
        // the expected serif font and with another font, and the box's own width must match the
        // first and differ from the second within 0.01.
        Paint serif = new Paint(a.mytxt.getPaint());
        serif.setTypeface(Typeface.createFromAsset(a.getAssets(), "DejaVuSerif.ttf"));
        Paint sans = new Paint(serif);
        sans.setTypeface(Typeface.createFromAsset(a.getAssets(), "Arial Bold.ttf"));
        assertEquals(serif.measureText("Wide words"), a.mytxt.getPaint().measureText("Wide words"), 0.01);
        assertNotEquals(sans.measureText("Wide words"), a.mytxt.getPaint().measureText("Wide words"), 0.01);
        assertEquals("cat", a.mytxt2.getText().toString());
        assertEquals(40, ((BitmapDrawable) a.img.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, a.editpic.getVisibility());
        assertEquals(View.VISIBLE, a.sharepic.getVisibility());
        List<String> box = Arrays.asList(a.getAssets().list("box"));
        // With no query saved, the start row is twelve pictures from the "box" assets, each
        // already drawn as a bitmap.
        assertEquals(12, row(a).size());
        for (Button b : row(a)) {
            assertTrue(box.contains(b.getTag()));
            assertTrue(b.getBackground() instanceof BitmapDrawable);
        }
    }

    @Test
    public void startWithNothingSavedShowsDefaultsWithoutLastPicture() {
        MenuActivity a = start();
        // With nothing saved both boxes show their string resources and the last picture and its
        // edit button are hidden.
        assertEquals(a.getString(R.string.hello_world), a.mytxt.getText().toString());
        assertEquals(a.getString(R.string.cid), a.mytxt2.getText().toString());
        assertEquals(View.GONE, a.img.getVisibility());
        assertEquals(View.GONE, a.editpic.getVisibility());
    }

    @Test
    public void savenowSavesTextAndRefusesEmptyBox() {
        MenuActivity a = start();
        a.mytxt.setText("");
        a.savenow.performClick();
        // An empty box gives the pimfirst toast and stores nothing, so the key stays absent rather
        // than holding an empty string.
        assertEquals(a.getString(R.string.pimfirst), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("mydata"));
        a.mytxt.setText("Keep me");
        a.savenow.performClick();
        assertEquals(a.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertEquals("Keep me", prefs.getString("mydata", null));
    }

    @Test
    public void savenow1ShowsNewRandomRow() throws Exception {
        MenuActivity a = start();
        List<String> box = Arrays.asList(a.getAssets().list("box"));
        Set<List<Object>> orders = new HashSet<>();
        // Four clicks; each must replace every button with a new one tagged from the box assets,
        // and at least two of the four tag orders must differ.
        for (int n = 0; n < 4; n++) {
            List<Button> before = row(a);
            a.savenow1.performClick();
            List<Object> order = new ArrayList<>();
            for (Button b : row(a)) {
                assertTrue(!before.contains(b) && box.contains(b.getTag()));
                order.add(b.getTag());
            }
            assertEquals(12, order.size());
            orders.add(order);
        }
        assertTrue(orders.size() > 1);
    }

    @Test
    public void savenow2StoresQueryAndShowsFoundPictures() throws Exception {
        MenuActivity a = start();
        // the placeholder is searched but not stored
        a.savenow2.performClick();
        // The search runs with the cid placeholder text shown in the box, and the row must match
        // the server's results for it.
        assertShows(a, PictureServer.search(a.getString(R.string.cid)));
        assertFalse(prefs.contains("mydata2"));
        // a channel URL is stored and searched as its id; words with a space are one query
        String[][] typedStored = {{"Party", "Party"}, {"https://www.youtube.com/channel/food?si=share", "food"}, {"red city", "red city"}};
        // Each pair is the typed text and the value expected in "mydata2"; the channel URL is
        // stored as "food", its path segment after "/channel/" without the "?si=share" query.
        for (String[] c : typedStored) {
            a.mytxt2.setText(c[0]);
            a.savenow2.performClick();
            assertEquals(c[1], prefs.getString("mydata2", null));
            assertShows(a, PictureServer.search(c[1]));
        }
    }

    @Test
    public void savenow2RefusesEmptyQuery() {
        MenuActivity a = start();
        List<Button> before = row(a);
        a.mytxt2.setText("");
        a.savenow2.performClick();
        // Any work posted by the click runs before checking that the same Button objects are still
        // in the row.
        idle();
        assertEquals(a.getString(R.string.pimfirst), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("mydata2"));
        assertEquals(before, row(a));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void savenow3ShowsTrendsOfLocaleCountry() throws Exception {
        MenuActivity a = start();
        a.savenow3.performClick();
        // The fr-rFR qualifier sets the locale country to FR, which picks both getcn() and the
        // trends file name in myselurl.
        assertEquals("FR", a.getcn());
        assertEquals("https://assets-host.example/textme/trends/FR.txt", a.myselurl);
        assertShows(a, PictureServer.trends("FR"));
        // A picture that appears in the FR trends list proves the row came from that list and not
        // another country's.
        assertTrue(tags(row(a)).contains(PictureServer.PICS + "blue-iris-flower_fr.png"));
    }

    @Test
    @Config(qualifiers = "en-rAQ")
    public void loadtrendPicksListedCountryForUnlistedOne() throws Exception {
        MenuActivity a = start();
        a.loadtrend();
        // AQ has no trends list, so another two-letter code is chosen and the URL and row must
        // follow that code.
        assertNotEquals("AQ", a.getcn());
        assertTrue(a.getcn().matches("[A-Z]{2}"));
        assertEquals("https://assets-host.example/textme/trends/" + a.getcn() + ".txt", a.myselurl);
        assertShows(a, PictureServer.trends(a.getcn()));
    }

    @Test
    public void tapsOpenEditorOnBackgroundWebPictureAndLastPicture() throws Exception {
        lastPic();
        MenuActivity a = start();
        // Any asset button will do; its tag, an asset file name, must reach the editor as "mybg".
        Button bg = row(a).get(3);
        bg.performClick();
        assertOpens(a, EditActivity.class, "mybg", bg.getTag());

        a.img.performClick();
        // Tapping the last picture passes a file path as "picpath"; decoding it to width 40 shows
        // it holds the picture from lastPic, and the edit button must open the editor on the same
        // path.
        File f = new File(next(a).getStringExtra("picpath"));
        assertEquals(40, BitmapFactory.decodeFile(f.toString()).getWidth());
        a.editpic.performClick();
        assertOpens(a, EditActivity.class, "picpath", f.toString());

        a.savenow2.performClick();
        // Search with the default text first so the row holds web pictures; a tapped one opens the
        // editor with its URL as "myurl".
        await(() -> webRowLoaded(a));
        Button web = row(a).get(5);
        web.performClick();
        assertOpens(a, EditActivity.class, "myurl", web.getTag());
    }

    @Test
    public void sharepicSendsLastPicture() {
        String uri = lastPic();
        MenuActivity a = start();
        a.sharepic.performClick();
        // Sharing starts a chooser wrapping a SEND intent whose stream is the saved Uri.
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(uri), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shownowOpensGalleryAndAllbutShowImage() {
        MenuActivity a = start();
        a.shownow.performClick();
        assertOpens(a, Gallery.class, null, null);
        a.allbut.performClick();
        assertOpens(a, ShowImage.class, null, null);
    }

    @Test
    public void getwebpicWithFewerThan12UrlsKeepsRow() throws Exception {
        MenuActivity a = start();
        View before = a.mainhis.getChildAt(0);
        // Eleven URLs joined by "||", one short of a row, must leave the existing row object in
        // place and add no second row.
        a.getwebpic(String.join("||", PictureServer.search("flower").subList(0, 11)));
        assertSame(before, a.mainhis.getChildAt(0));
        assertEquals(1, a.mainhis.getChildCount());
    }

    @Test
    public void getTextOnServerErrorKeepsRow() throws Exception {
        MenuActivity a = start();
        View before = a.mainhis.getChildAt(0);
        // Two failing requests: a list that does not exist and a connection to port 4.
        for (String url : new String[] {"https://assets-host.example/textme/trends/none.txt", "https://assets-host.example:4/textme/trends/FR.txt"}) {
            a.myselurl = url;
            MenuActivity.GetText t = a.new GetText();
            // The task runs on a background thread; get waits up to 20 seconds for a null result,
            // then idling lets the main-thread step run so the test can check the row was not
            // replaced.
            t.execute(a);
            assertNull(t.get(20, TimeUnit.SECONDS));
            idle();
            assertSame(before, a.mainhis.getChildAt(0));
        }
    }
}
