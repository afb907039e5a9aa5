/*
 * Shows one image file, named by the launching intent's "imgPath" extra, and lets the user pinch
 * to zoom it. onCreate loads the file through Picasso when it exists. onTouchEvent forwards every
 * touch to a ScaleGestureDetector, whose listener multiplies the shared mScaleFactor and applies
 * it to the ImageView on both axes.
 */
package com.sp999.textme.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.sp999.textme.R;
import com.squareup.picasso.Picasso;

import java.io.File;

public class Gallerydes extends AppCompatActivity {
    private ImageView imageView;
    String imgPath;
    /**
     * Zoom accumulated across gestures; it starts at 1 (unscaled) and is kept between 0.1 and 10.
     */
    private float mScaleFactor = 1.0f;
    private ScaleGestureDetector scaleGestureDetector;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gallerydes);
        this.imgPath = getIntent().getStringExtra("imgPath");
        this.imageView = findViewById(R.id.idIVImage);
        this.scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
        // When the file is missing, nothing is loaded and the ImageView keeps whatever its layout
        // gives it.
        File file = new File(this.imgPath);
        if (file.exists()) {
            Picasso.get().load(file).placeholder(R.drawable.ic_launcher).into(this.imageView);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.scaleGestureDetector.onTouchEvent(event);
        return true;
    }

    // Pinch-to-zoom: scales the image, clamped between 0.1x and 10x
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            Gallerydes.this.mScaleFactor *= scaleGestureDetector.getScaleFactor();
            // Clamping after the multiply caps growth; for example, at 8x a 1.5 pinch gives 12,
            // which is clamped to 10.
            Gallerydes.this.mScaleFactor = Math.max(0.1f, Math.min(Gallerydes.this.mScaleFactor, 10.0f));
            Gallerydes.this.imageView.setScaleX(Gallerydes.this.mScaleFactor);
            Gallerydes.this.imageView.setScaleY(Gallerydes.this.mScaleFactor);
            return true;
        }
    }
}
