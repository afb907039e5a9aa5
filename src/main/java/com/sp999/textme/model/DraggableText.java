/*
 * Renders multi-line text into a new ARGB bitmap that the draggable base class then holds. The
 * constructor sets up a fill paint and a second paint that becomes a round-joined outline stroke
 * when enabled. It then sizes the bitmap from the measured lines and draws the outline pass before
 * the fill pass, so the fill sits on top. calculateBitmapsize also sets maxline, which the
 * start-position arithmetic divides by, so it must run first.
 */
package com.sp999.textme.model;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

public class DraggableText extends DraggableBitmap {

	// Text to be drawn
	private String mText;
	private int mTextSize;
	private int mStartX;
	private int mStartY;
	private Paint mPaint;
	private Paint mPaint2;
	int maxline = 1;

	public String getText() {
		return mText;
	}

	public void setText(String newText) {
		this.mText = newText;
	}

	/**
	 * Returns width and height: width is 1.2 × (widest measured line + 25) and height is lines ×
	 * (textSize + 27). For example, two lines at size 96 with a widest line of 300 px give
	 * (int)(325 × 1.2) = 390 by 2 × 121 + 4 = 246.
	 */
	private int[] calculateBitmapsize(String newText) {
		int[] size = new int[2];
		String[] textLines = newText.split("\\n+");
		// Text made only of line breaks splits into nothing; it counts as one empty line.
		if (textLines.length == 0)
			textLines = new String[]{""};
		// Kept as a field because the constructor and the single-line check read it.
		maxline = textLines.length;
		final int overalHeight = maxline * (mTextSize + 25);
		int maxLength = 0;
		for (String str : textLines) {
			final int lengthLinePixel = (int) mPaint.measureText(str) + 25;
			if (lengthLinePixel > maxLength)
				maxLength = lengthLinePixel;
		}
		size[0] = (int) (maxLength * 1.2);
		size[1] = overalHeight + maxline * 2;
		return size;
	}

	public DraggableText(Bitmap bitmap, String text, int textColor,
			int outlineColor, AssetManager assets, String path,
			int outlineWidth, String alignment) {
		super(bitmap);
		mText = text;
		mTextSize = 96;
		Paint.Align align = Paint.Align.CENTER;
		Typeface font = Typeface.createFromAsset(assets, path);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTypeface(font);
		mPaint.setTextAlign(align);
		mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint2.setTypeface(font);
		mPaint2.setTextAlign(align);

		mPaint.setColor(textColor);// สีข้างในตา sub_marker
		mPaint.setTextSize(mTextSize);

		mPaint2.setColor(textColor);// สีข้างในตา body_marker
		mPaint2.setTextSize(mTextSize);
		Log.d("TEST COLOR2", "COLOR2=" + outlineColor);
		Log.d("TEST MYKOB SIZE", "KOB SIZE=" + outlineWidth);
		// Outline only when a stroke colour is chosen and the stroke is wide enough
		if (outlineColor != -1118482 && outlineWidth >= 5) {
			mPaint2.setStyle(Paint.Style.STROKE);
			mPaint2.setStrokeJoin(Paint.Join.ROUND);
			mPaint2.setStrokeMiter(10);
			mPaint2.setStrokeWidth(outlineWidth);
			mPaint2.setTextSize(mTextSize);
			mPaint2.setColor(outlineColor);// สีขอบตา body_marker
		}
		final int[] size = calculateBitmapsize(mText);
		mStartX = size[0] / 2 + 30;
		// Integer division applies before the 0.5 factor: with height 246 and two lines, 123 +
		// (int)(61 × 0.5) = 153.
		mStartY = size[1] / 2 + (int) ((size[1] / 2) / maxline * 0.5);

		// A single line is placed lower and also enlarges the bitmap height
		if (maxline < 2) {
			size[1] = (int) (1.5 * size[1]);
			mStartY = size[1];
		}

		// The computed size is enlarged again here, so a single line's height is scaled by 1.5
		// twice.
		mBitmap = Bitmap.createBitmap((int) (1.1 * size[0]),
				(int) (1.5 * size[1]), Bitmap.Config.ARGB_8888);

		Canvas backgroundCanvas = new Canvas(mBitmap);

		drawTextByLine(backgroundCanvas, mPaint2, mText);

		drawTextByLine(backgroundCanvas, mPaint, mText);

	}

	/**
	 * Consecutive newlines collapse in the split, so blank lines are dropped. Line i sits i ×
	 * (textSize / 1.1 + 25) below mStartY, about 112.3 px per line at size 96.
	 */
	private void drawTextByLine(Canvas canvas, Paint paint, String newText) {
		String[] lines = newText.split("\\n+");
		if (lines.length == 0)
			return;
		canvas.drawText(lines[0], mStartX, mStartY, paint);
		for (int i = 0; i < lines.length; i++) {
			if (i != 0) {
				float hSpace = (float) ((i * ((mTextSize / 1.1) + 25)));
				canvas.drawText(lines[i], mStartX, mStartY + hSpace,
						paint);
			}
		}

	}

}
