package com.sp999.textme.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.sp999.textme.model.DraggableBitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the edited picture with overlays (text, stamps) drawn over it. One finger drags the
 * overlay under it, which becomes the active one; two fingers scale it.
 */
public class DraggableImageView extends ImageView {

    private final List<DraggableBitmap> mOverlayList = new ArrayList<>();

    /**
     * The last overlay touched or added; flipActiveBitmap works on it.
     */
    private DraggableBitmap mActiveBitmap;

    /**
     * The overlay under the finger during the current gesture, or null.
     */
    private DraggableBitmap mTouchedBitmap;

    private float mLastX;
    private float mLastY;

    // two finger scaling: distance and matrix when the second finger went down
    private float mStartDistance;
    private final Matrix mStartMatrix = new Matrix();
    private float mMidX;
    private float mMidY;

    public DraggableImageView(Context context) {
        super(context);
    }

    public DraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the overlay at the given scale, centred on the shown picture, and makes it active.
     */
    public void addOverlayBitmap(DraggableBitmap bitmap, float scale) {
        RectF inner = getInnerBitmapSize();
        Matrix matrix = bitmap.getCurrentMatrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(inner.centerX() - bitmap.mBitmap.getWidth() * scale / 2,
                inner.centerY() - bitmap.mBitmap.getHeight() * scale / 2);
        bitmap.getMarginMatrix().setTranslate(inner.left, inner.top);
        mOverlayList.add(bitmap);
        mActiveBitmap = bitmap;
    }

    /**
     * Mirrors the active overlay left to right about its own centre, where it stands.
     */
    public void flipActiveBitmap() {
        if (mActiveBitmap == null) {
            return;
        }
        mActiveBitmap.getCurrentMatrix().preScale(-1, 1,
                mActiveBitmap.mBitmap.getWidth() / 2f, mActiveBitmap.mBitmap.getHeight() / 2f);
    }

    /**
     * The rectangle the picture is shown in, in view coordinates; empty without a picture.
     */
    public RectF getInnerBitmapSize() {
        RectF rect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return rect;
        }
        // FIT_XY sets the bounds to the view's size; the other scale types map the picture's own
        // bounds through the image matrix.
        rect.set(drawable.getBounds());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    public List<DraggableBitmap> getOverlayList() {
        return mOverlayList;
    }

    /**
     * A new picture, scale type or view size moves the picture, so the margins follow it here.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        RectF inner = getInnerBitmapSize();
        for (DraggableBitmap bitmap : mOverlayList) {
            bitmap.getMarginMatrix().setTranslate(inner.left, inner.top);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DraggableBitmap bitmap : mOverlayList) {
            canvas.drawBitmap(bitmap.mBitmap, bitmap.getCurrentMatrix(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchedBitmap = findBitmapAt(event.getX(), event.getY());
                if (mTouchedBitmap != null) {
                    mActiveBitmap = mTouchedBitmap;
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mTouchedBitmap != null && event.getPointerCount() == 2) {
                    mStartDistance = distance(event);
                    mStartMatrix.set(mTouchedBitmap.getCurrentMatrix());
                    mMidX = (event.getX(0) + event.getX(1)) / 2;
                    mMidY = (event.getY(0) + event.getY(1)) / 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchedBitmap == null) {
                    break;
                }
                Matrix matrix = mTouchedBitmap.getCurrentMatrix();
                if (event.getPointerCount() >= 2 && mStartDistance > 0) {
                    float scale = distance(event) / mStartDistance;
                    matrix.set(mStartMatrix);
                    matrix.postScale(scale, scale, mMidX, mMidY);
                } else if (event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // dragging goes on with the finger that stays down
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(stay);
                mLastY = event.getY(stay);
                mStartDistance = 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchedBitmap = null;
                break;
        }
        return true;
    }

    /**
     * The topmost overlay (the last drawn) whose picture covers the view point, or null.
     */
    private DraggableBitmap findBitmapAt(float x, float y) {
        Matrix inverse = new Matrix();
        for (int i = mOverlayList.size() - 1; i >= 0; i--) {
            DraggableBitmap bitmap = mOverlayList.get(i);
            float[] point = {x, y};
            bitmap.getCurrentMatrix().invert(inverse);
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[1] >= 0
                    && point[0] < bitmap.mBitmap.getWidth() && point[1] < bitmap.mBitmap.getHeight()) {
                return bitmap;
            }
        }
        return null;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
