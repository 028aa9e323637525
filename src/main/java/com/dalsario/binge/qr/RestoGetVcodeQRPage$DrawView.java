/*
 * The bracket square comes from setValue, which the owning page calls with an origin and side
 * before adding the view. The stroke width is scaled from the page's screen_w. Each bracket arm is
 * a third of the side, so the middle third of every edge stays open. Until setValue runs, all
 * coordinates are zero and every line collapses onto the view's top-left corner.
 */
package com.dalsario.binge.qr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

// Draws the four corner brackets of the scan frame.
public class RestoGetVcodeQRPage$DrawView extends View {

	/**
	 * Read only for screen_w when sizing the stroke.
	 */
	final RestoGetVcodeQRPage page;
	private int originX;
	private int originY;
	private int cornerLength;
	private int size;

	public RestoGetVcodeQRPage$DrawView(RestoGetVcodeQRPage page, Context context) {
		super(context);
		this.page = page;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		// The stroke is 6 px per 320 px of screen width, e.g. screen_w 720 gives 13 px (integer
		// division).
		paint.setStrokeWidth(this.page.screen_w * 6 / 320);
		paint.setColor(Color.parseColor("#32CD32"));
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStyle(Paint.Style.STROKE);

		// Upper left corner
		canvas.drawLine(originX, originY + cornerLength, originX, originY, paint);
		canvas.drawLine(originX, originY, originX + cornerLength, originY, paint);
		// Top right corner
		canvas.drawLine(originX + cornerLength + cornerLength, originY, originX + size, originY, paint);
		canvas.drawLine(originX + size, originY, originX + size, originY + cornerLength, paint);
		// bottom left corner
		canvas.drawLine(originX, originY + cornerLength + cornerLength, originX, originY + size, paint);
		canvas.drawLine(originX, originY + size, originX + cornerLength, originY + size, paint);
		// bottom right corner
		canvas.drawLine(originX + size, originY + cornerLength + cornerLength, originX + size, originY + size, paint);
		canvas.drawLine(originX + size, originY + size, originX + cornerLength + cornerLength, originY + size, paint);
	}

	/**
	 * Must be called before the first draw. Coordinates are in this view's pixels, and
	 * cornerLength is size / 3, e.g. size 480 gives 160.
	 */
	public void setValue(int originX, int originY, int size) {
		this.originY = originY;
		this.size = size;
		this.originX = originX;
		cornerLength = size / 3; 
	}

}
