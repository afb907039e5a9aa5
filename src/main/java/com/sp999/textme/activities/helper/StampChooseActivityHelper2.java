package com.sp999.textme.activities.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sp999.textme.R;
import com.sp999.textme.activities.StampChooseActivity2;
import com.sp999.textme.custom.ImageViewNameMap;

import java.io.IOException;

/**
 * Fills the stamp screen from assets/stamp: each group is a folder there with a tab icon, each
 * picture in it a stamp named after its file.
 */
public class StampChooseActivityHelper2 {

    private static final String TAG = "StampChooseHelper2";
    private static final String STAMP_DIR = "stamp";
    private static final String[] GROUPS = {"stamps", "frames", "backgrounds"};

    private StampChooseActivity2 mActivity;

    public StampChooseActivityHelper2(StampChooseActivity2 activity) {
        mActivity = activity;
    }

    /**
     * Adds one tab icon per group. Each icon keeps its group in its tag.
     */
    public void inflateView() {
        LinearLayout tabs = mActivity.getStampTab();
        int size = dp(64);
        for (String group : GROUPS) {
            String[] names = list(group);
            ImageView icon = new ImageView(mActivity);
            icon.setId(R.id.stamp_icon);
            icon.setTag(group);
            // The group's last picture stands for it (the "#" link sorts first).
            icon.setImageBitmap(load(group, names[names.length - 1]));
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            icon.setPadding(8, 8, 8, 8);
            icon.setOnClickListener(mActivity);
            tabs.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
    }

    /**
     * Shows the first group.
     */
    public void showme() {
        switchStampTab(mActivity.getStampTab().getChildAt(0));
    }

    /**
     * Shows the pictures of the tapped tab's group, rows alternating between the two row ids.
     */
    public void switchStampTab(View tab) {
        String group = (String) tab.getTag();
        GridLayout grid = mActivity.getStampList();
        grid.removeAllViews();
        int size = dp(96);
        String[] names = list(group);
        for (int i = 0; i < names.length; i++) {
            ImageViewNameMap stamp = new ImageViewNameMap(mActivity);
            stamp.setId(i % 2 == 0 ? R.id.stamp_view_row1 : R.id.stamp_view_row2);
            stamp.setName(names[i].substring(0, names[i].lastIndexOf('.')));
            stamp.setImageDrawable(new BitmapDrawable(mActivity.getResources(), load(group, names[i])));
            stamp.setScaleType(ImageView.ScaleType.FIT_CENTER);
            stamp.setPadding(8, 8, 8, 8);
            stamp.setOnClickListener(mActivity);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            grid.addView(stamp, params);
        }
    }

    private String[] list(String group) {
        try {
            return mActivity.getAssets().list(STAMP_DIR + "/" + group);
        } catch (IOException e) {
            Log.e(TAG, "no stamps in " + group, e);
            return new String[0];
        }
    }

    private Bitmap load(String group, String name) {
        return EditActivityHelper.getBitmapFromAsset(mActivity, STAMP_DIR + "/" + group + "/" + name);
    }

    private int dp(int value) {
        return (int) (value * mActivity.getResources().getDisplayMetrics().density);
    }
}
