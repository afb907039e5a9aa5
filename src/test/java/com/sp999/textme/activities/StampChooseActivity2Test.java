/*
 * Robolectric tests for the stamp picker. A row of tabs selects a group, and a grid of named stamp
 * views shows that group. Tapping a stamp, frame or background finishes the activity with a
 * negative result code and a picture in the "data" extra. The first stamp of the first group
 * instead opens another app, or its store page when that app cannot be launched.
 */
package com.sp999.textme.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.GridLayout;

import com.sp999.textme.R;
import com.sp999.textme.custom.ImageViewNameMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StampChooseActivity2Test {

    /**
     * Each call builds a fresh activity and taps the given tab, so the grid shows that group.
     */
    private StampChooseActivity2 open(int tab) {
        StampChooseActivity2 a = Robolectric.buildActivity(StampChooseActivity2.class).setup().get();
        a.getStampTab().getChildAt(tab).performClick();
        return a;
    }

    /**
     * Every grid child is assumed to be an ImageViewNameMap; any other view would fail the cast.
     */
    private static List<String> names(GridLayout grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((ImageViewNameMap) grid.getChildAt(i)).getName());
        }
        return names;
    }

    @Test
    public void showsGroupTabsAndSwitchesToTheTappedGroup() {
        StampChooseActivity2 a = Robolectric.buildActivity(StampChooseActivity2.class).setup().get();
        assertEquals(3, a.getStampTab().getChildCount());
        // The third tab is the one carrying the stamp icon id.
        assertEquals(R.id.stamp_icon, a.getStampTab().getChildAt(2).getId());
        GridLayout grid = a.getStampList();
        // The first group starts with the link entry at index 0, followed by three shape stamps.
        assertEquals(Arrays.asList("#cutlok", "circle", "square", "triangle"), names(grid));
        assertEquals(R.id.stamp_view_row1, grid.getChildAt(2).getId());
        assertEquals(R.id.stamp_view_row2, grid.getChildAt(3).getId());

        // Tapping the third tab replaces the grid contents with the background group.
        a.getStampTab().getChildAt(2).performClick();
        assertEquals(Arrays.asList("bg_pink", "bg_yellow"), names(a.getStampList()));
    }

    @Test
    public void stampFrameAndBackgroundReturnTheirCodeAndPicture() {
        // tab, stamp, result code, x and colour of a pixel of the returned picture
        int[][] cases = {{0, 1, -3, 48, 0xFFE53935}, {1, 0, -4, 4, 0xFFFB8C00}, {2, 1, -5, 4, 0xFFFDD835}};
        // A fresh activity per case, because each tap finishes the activity.
        for (int[] c : cases) {
            StampChooseActivity2 a = open(c[0]);
            a.getStampList().getChildAt(c[1]).performClick();
            ShadowActivity s = shadowOf(a);
            assertTrue(a.isFinishing());
            // Each kind returns its own code: -3, -4 or -5, in the order of the cases.
            assertEquals(c[2], s.getResultCode());
            Bitmap b = s.getResultIntent().getParcelableExtra("data");
            // The pixel is read at row 48, at the case's x, and must match the expected ARGB value
            // exactly.
            assertEquals(c[4], b.getPixel(c[3], 48));
        }
    }

    @Test
    public void linkOpensTheOtherAppOrItsStorePage() throws Exception {
        StampChooseActivity2 a = open(0);
        // No launchable app is installed yet, so the tap opens the store page and finishes.
        a.getStampList().getChildAt(0).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Uri.parse("market://details?id=com.sp999.cutlok"), shadowOf(a).getNextStartedActivity().getData());

        ComponentName app = new ComponentName("com.sp999.cutlok", "com.sp999.cutlok.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a MAIN/LAUNCHER activity makes the package manager report the app as
        // launchable, so the same tap now starts it directly.
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(app, launcher);
        a = open(0);
        a.getStampList().getChildAt(0).performClick();
        assertEquals(app, shadowOf(a).getNextStartedActivity().getComponent());
    }
}
