/*
 * Draws a scan overlay: a centred square two thirds of the shorter side, translucent black bands
 * covering everything outside it, and green brackets one eighth of the side long at its corners.
 */
package com.calmevan.qrcode.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the camera preview around a square scan frame and marks the frame's corners.
 */
public class QrCodeFinderView extends View {
    public final Paint maskPaint = new Paint();
    public final Paint cornerPaint = new Paint();

    public QrCodeFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        cornerPaint.setColor(Color.GREEN);
        // An 8 dp stroke converted to pixels by screen density, so 24 px at density 3.
        cornerPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // On a 1080 by 1920 view: side 720, left 180, top 600, right 900, bottom 1320, corner 90.
        int side = Math.min(width, height) * 2 / 3;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        int right = left + side;
        int bottom = top + side;
        // Top and bottom bands span the full width; the side bands cover only the frame's height,
        // so no area is dimmed twice.
        canvas.drawRect(0, 0, width, top, maskPaint);
        canvas.drawRect(0, bottom, width, height, maskPaint);
        canvas.drawRect(0, top, left, bottom, maskPaint);
        canvas.drawRect(right, top, width, bottom, maskPaint);
        int corner = side / 8;
        canvas.drawLines(new float[] {
                left, top, left + corner, top, left, top, left, top + corner,
                right, top, right - corner, top, right, top, right, top + corner,
                left, bottom, left + corner, bottom, left, bottom, left, bottom - corner,
                right, bottom, right - corner, bottom, right, bottom, right, bottom - corner}, cornerPaint);
    }
}
