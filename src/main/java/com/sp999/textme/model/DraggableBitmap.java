package com.sp999.textme.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * An overlay picture shown over the edited picture by DraggableImageView.
 */
public class DraggableBitmap {

    public Bitmap mBitmap;

    /**
     * Translation by the shown picture's offset in the view (its left and top edge).
     */
    private final Matrix mMarginMatrix = new Matrix();

    /**
     * Maps the overlay's own pixels to view coordinates: where it was dragged, scaled and
     * flipped.
     */
    private final Matrix mCurrentMatrix = new Matrix();

    public DraggableBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Matrix getMarginMatrix() {
        return mMarginMatrix;
    }

    public Matrix getCurrentMatrix() {
        return mCurrentMatrix;
    }
}
