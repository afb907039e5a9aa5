/*
 * Runs the same editor on activity_edit2, opening the picture from the intent's data Uri instead
 * of extras, and listens to two more buttons.
 */
package com.sp999.textme.activities;

import android.view.View;

import com.sp999.textme.R;

/**
 * The editor opened on the intent's data Uri (ShowNow2's addtext), on R.layout.activity_edit2.
 */
public class EditActivity2 extends EditActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit2;
    }

    @Override
    protected void setupButtons() {
        listen(R.id.btn_add, R.id.btn_bw, R.id.btn_back2, R.id.kob, R.id.btn_add2,
                R.id.btn_save_layout, R.id.btn_back_layout2, R.id.btn_save, R.id.btn_back);
    }

    @Override
    protected void openPicture() {
        mActivityHelper.displayPreviewImage(getIntent().getData(), this);
    }

    @Override
    public void onClick(View v) {
        // These layout buttons save and go back like btn_save and btn_back; every other id goes to
        // EditActivity's handler.
        if (v.getId() == R.id.btn_save_layout) {
            save();
        } else if (v.getId() == R.id.btn_back_layout2) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }
}
