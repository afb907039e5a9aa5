/*
 * Robolectric tests that follow the camera, the gallery pick and the splash screen MenuActivity1
 * to the EditActivity they start, feeding results back with receiveResult as the camera or picker
 * would. Each test writes or inserts a picture of a known size, and assertEditorShows builds
 * EditActivity from the resulting intent and checks getRawBitmap has that size. next skips
 * DexterActivity intents so only the app's own activities are seen.
 */
package com.sp999.textme.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.sp999.textme.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** Camera, gallery pick and splash each end in EditActivity on the picture the run made. */
@RunWith(RobolectricTestRunner.class)
public class PictureSourcesTest {

    /**
     * FileProvider keeps its roots in a static cache, but each test has its own storage dir;
     * Dexter keeps the request of an earlier test's permission screen, which no test answers.
     */
    @Before
    public void forgetFileProviderRootsAndDexterRequest() throws Exception {
        // Both fields are private, so reflection is needed; if either is renamed, getDeclaredField
        // throws NoSuchFieldException and every test fails here.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Field dexter = Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        // Setting the singleton to null makes the next Dexter use start without the earlier test's
        // pending request.
        dexter.set(null, null);
    }

    private static File jpeg(File file, int w, int h) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the width and height are checked, so the bitmap's blank pixels and the JPEG
            // quality of 90 do not matter.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The next activity the app started, past the permission screens Dexter opens. */
    private static Intent next(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(DexterActivity.class.getName()));
        return intent;
    }

    private static void assertEditorShows(Intent intent, int w, int h) {
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        // Running setup() makes EditActivity load the picture from the intent; comparing "WxH"
        // strings shows both sizes in a failure message.
        Bitmap shown = Robolectric.buildActivity(EditActivity.class, intent).setup().get().getRawBitmap();
        assertEquals(w + "x" + h, shown.getWidth() + "x" + shown.getHeight());
    }

    private static MenuActivity menuAfterClick(int id) {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(id).performClick();
        return menu;
    }

    @Test
    public void cameraShotOpensEditorOnIt() throws Exception {
        MenuActivity menu = menuAfterClick(R.id.camerabt);
        Intent camera = next(menu);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes its shot where EXTRA_OUTPUT points and returns an empty result
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The FileProvider path "external/tmp_file.jpg" maps to tmp_file.jpg at the external
        // storage root, which is the file written next.
        assertEquals("content://com.sp999.textme.provider/external/tmp_file.jpg", out.toString());
        jpeg(new File(Environment.getExternalStorageDirectory(), "tmp_file.jpg"), 321, 123);
        // The result carries no data, so the editor can only get the picture from the file the
        // output Uri points to.
        shadowOf(menu).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEditorShows(next(menu), 321, 123);
    }

    @Test
    public void cancelledCameraOrPickerOpensNothing() {
        for (int button : new int[]{R.id.take_picture_button, R.id.choose_from_sd_button}) {
            MenuActivity menu = menuAfterClick(button);
            // Each button's first started intent is answered as cancelled with no data, and no
            // further activity may follow.
            shadowOf(menu).receiveResult(next(menu), Activity.RESULT_CANCELED, null);
            assertNull(next(menu));
        }
    }

    @Test
    public void galleryPickOpensEditorOnIt() throws Exception {
        MenuActivity menu = menuAfterClick(R.id.galbt);
        Intent chooser = next(menu);
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // the picker: a picture put into the media store, its Uri returned
        Bitmap picture = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        // insertImage returns the new picture's content Uri as a string; its DATA column holds the
        // file path the editor must receive as "picpath".
        Uri picked = Uri.parse(MediaStore.Images.Media.insertImage(menu.getContentResolver(), picture, "p", null));
        shadowOf(menu).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        Intent edit = next(menu);
        try (Cursor row = menu.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            assertEquals(row.getString(0), edit.getStringExtra("picpath"));
        }
        assertEditorShows(edit, 200, 150);
    }

    @Test
    public void splashOpensEditorOnceThePermissionsAreAnswered() throws Exception {
        jpeg(new File(Environment.getExternalStorageDirectory(), "tmp_file.jpg"), 90, 60);
        // Across a pause and resume the splash stays open and starts only the permission screen,
        // not the editor.
        MenuActivity1 splash = Robolectric.buildActivity(MenuActivity1.class).setup().pause().resume().get();
        assertFalse(splash.isFinishing());
        Intent ask = shadowOf(splash).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // With the permissions granted, running DexterActivity from its intent lets Dexter report
        // them; idling delivers that, after which the splash finishes and opens the editor once on
        // the 90 by 60 picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Robolectric.buildActivity(DexterActivity.class, ask).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertEditorShows(shadowOf(splash).getNextStartedActivity(), 90, 60);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
