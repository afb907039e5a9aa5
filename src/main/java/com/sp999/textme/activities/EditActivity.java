/*
 * Lets the user edit one picture: onCreate sets the layout and button listeners through the
 * overridable getLayoutId and setupButtons, builds the helper from the assets, then loads the
 * picture the intent names in openPicture. onClick routes each button to the helper, to the image
 * view or to this class, the stamp chooser's results come back through onActivityResult, and save
 * writes the result to storage. The image view, which draws the overlays, and mRawBitmap, the
 * picture that effects, frames and saving work on, are exposed through the accessors at the end.
 * EditActivity2 overrides the three hooks to reuse this flow.
 */
package com.sp999.textme.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sp999.textme.R;
import com.sp999.textme.activities.helper.EditActivityHelper;
import com.sp999.textme.custom.DraggableImageView;
import com.sp999.textme.model.DraggableBitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The editor: shows a picture, puts text and stamps over it, applies effects and saves it.
 */
public class EditActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "EditActivity";

    /**
     * Request code of the stamp chooser.
     */
    private static final int STAMP_REQUEST = 1;

    /**
     * Made in onCreate before setupButtons and openPicture, which both rely on it; most button
     * handlers go through it.
     */
    EditActivityHelper mActivityHelper;
    DraggableImageView mImageView;

    /**
     * The picture being edited, at the size it was opened with.
     */
    Bitmap mRawBitmap;

    /**
     * Toggled by the B/W button and handed to bwnow, so two presses turn the effect on and then
     * off.
     */
    boolean mBw = false;
    /**
     * 0 none, 1 saturation, 2 contrast, 3 brightness.
     */
    int mEffect = 0;
    /**
     * The last fit handed to helper.fix, 1 to 7; 0 before the first press.
     */
    int mFix = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById, including those in listen.
        setContentView(getLayoutId());
        mImageView = findViewById(R.id.edit_imageview);
        try {
            mActivityHelper = new EditActivityHelper(this, getAssets());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Listeners are attached first; openPicture comes last because it needs both the helper
        // and the image view.
        setupButtons();
        openPicture();
    }

    protected int getLayoutId() {
        return R.layout.activity_edit;
    }

    protected void setupButtons() {
        // Every id here must exist in the layout from getLayoutId, because listen calls
        // setOnClickListener on each lookup result.
        listen(R.id.btn_add, R.id.btn_bw, R.id.changeeButton, R.id.btn_land, R.id.btn_back2, R.id.kob,
                R.id.btn_add2, R.id.btn_save, R.id.btn_back);
    }

    protected void listen(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Opens the asset background (mybg), the web picture (myurl) or the file (picpath), else the
     * camera's temp file.
     */
    protected void openPicture() {
        Intent intent = getIntent();
        String mybg = intent.getStringExtra("mybg");
        String myurl = intent.getStringExtra("myurl");
        String picpath = intent.getStringExtra("picpath");
        // Sources are tried in this order, so mybg wins over myurl and picpath; an empty picpath
        // counts as absent and falls through to the temp file.
        if (mybg != null) {
            mActivityHelper.displayPreviewImage2(EditActivityHelper.getBitmapFromAsset(this, "box/" + mybg), this);
        } else if (myurl != null) {
            download(myurl);
        } else if (picpath != null && !picpath.equals("")) {
            // A plain path is wrapped as a file: Uri for displayPreviewImage.
            mActivityHelper.displayPreviewImage(Uri.fromFile(new File(picpath)), this);
        } else {
            try {
                // Any failure here, such as a missing temp file, is only logged and the editor
                // stays without a picture.
                mActivityHelper.displayPreviewImage(mActivityHelper.getRawTempFile(), this);
            } catch (Exception e) {
                Log.v(TAG, "no picture to open");
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads the picture off the main thread and shows it on the main thread.
     */
    private void download(final String myurl) {
        // Android refuses network streams on the main thread, so the download runs on its own
        // thread; on failure only a log line follows and mRawBitmap keeps its value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(myurl).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // Views may only be touched on the main thread, so the decoded bitmap is
                    // handed back through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mActivityHelper.displayPreviewImage2(bitmap, EditActivity.this);
                        }
                    });
                } catch (IOException e) {
                    Log.v(TAG, "download failed: " + myurl);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                mActivityHelper.popupTextEdit(new EditActivityHelper.popupTextEditListener() {
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onOkClick(String s, int col1, int col2) {
                        mActivityHelper.addTextToBitmap(s, col1, col2, getAssets());
                    }
                });
                break;
            case R.id.btn_bw:
                mBw = !mBw;
                mActivityHelper.bwnow(mBw, this);
                break;
            case R.id.changeeButton:
                // mEffect cycles 1, 2, 3, 0: from 3 the next press gives (3 + 1) % 4 = 0, which
                // calls bwnow(false) to drop the effect.
                mEffect = (mEffect + 1) % 4;
                if (mEffect == 1) {
                    mActivityHelper.huenow(true, this);
                } else if (mEffect == 2) {
                    mActivityHelper.connow(true, this);
                } else if (mEffect == 3) {
                    mActivityHelper.brinow(true, this);
                } else {
                    mActivityHelper.bwnow(false, this);
                }
                break;
            case R.id.btn_land:
                // Each press turns the picture a further 90 degrees; a 200x100 picture becomes
                // 100x200.
                mActivityHelper.rotate(null, 90, this);
                break;
            case R.id.btn_back2:
                // Cycles 1 to 7 and round again: 0 becomes 1 on the first press, 6 becomes 7, and
                // 7 becomes 7 % 7 + 1 = 1.
                mFix = mFix % 7 + 1;
                mActivityHelper.fix(null, mFix, this);
                break;
            case R.id.kob:
                // Flips only the overlay last touched or added; with none, nothing happens.
                mActivityHelper.flipActiveBitmap();
                break;
            case R.id.btn_add2:
                // The chosen item comes back in onActivityResult under STAMP_REQUEST.
                startActivityForResult(new Intent(this, StampChooseActivity2.class), STAMP_REQUEST);
                break;
            case R.id.btn_save:
                save();
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * The stamp chooser hands back a stamp (-3), a frame (-4) or a background (-5) in "data".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, and a chooser closed without data, change nothing.
        if (requestCode != STAMP_REQUEST || data == null) {
            return;
        }
        Bitmap bitmap = data.getParcelableExtra("data");
        if (resultCode == -3) {
            // A stamp becomes a draggable overlay at scale 1, centred on the picture and made
            // active.
            mImageView.addOverlayBitmap(new DraggableBitmap(bitmap), 1f);
            mImageView.invalidate();
        } else if (resultCode == -4 && mRawBitmap != null) {
            Bitmap framed = mRawBitmap.copy(Bitmap.Config.ARGB_8888, true);
            new Canvas(framed).drawBitmap(bitmap, null, new Rect(0, 0, framed.getWidth(), framed.getHeight()), null);
            mActivityHelper.displayPreviewImage2(framed, this);
        } else if (resultCode == -5) {
            // A background replaces the picture as it is.
            mActivityHelper.displayPreviewImage2(bitmap, this);
        }
    }

    /**
     * Writes the picture, with the effect the image view shows and its overlays, as a JPEG into
     * the textme folder and shows it.
     */
    protected void save() {
        // Without a picture there is nothing to save.
        if (mRawBitmap == null) {
            return;
        }
        Bitmap raw = mRawBitmap;
        // An effect lives only as the view's color filter, so it is baked into a new bitmap drawn
        // through that filter.
        if (mImageView.getColorFilter() != null) {
            mRawBitmap = Bitmap.createBitmap(raw.getWidth(), raw.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(mImageView.getColorFilter());
            new Canvas(mRawBitmap).drawBitmap(raw, 0, 0, paint);
        }
        // saveCurrentBitmap runs while mRawBitmap holds the filtered bitmap; the unfiltered
        // picture is put back right after so later effects start from it.
        Bitmap bitmap = mActivityHelper.saveCurrentBitmap();
        mRawBitmap = raw;
        File dir = new File(Environment.getExternalStorageDirectory(), "textme");
        dir.mkdirs();
        // The millisecond timestamp gives each save its own name, so earlier files are not
        // overwritten.
        File file = new File(dir, "textme" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            Log.v(TAG, "save failed");
            e.printStackTrace();
            return;
        }
        // ShowNow2 opens on the file just written.
        Intent intent = new Intent(this, ShowNow2.class);
        intent.putExtra("lastpic", file.getPath());
        // 0 is the newest picture of the textme folder
        intent.putExtra("id", 0);
        startActivity(intent);
    }

    public DraggableImageView getImageView() {
        return mImageView;
    }

    public Bitmap getRawBitmap() {
        return mRawBitmap;
    }

    public void setRawBitmap(Bitmap rawBitmap) {
        mRawBitmap = rawBitmap;
    }
}
