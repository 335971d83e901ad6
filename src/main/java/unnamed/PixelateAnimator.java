/*
 * Renders each frame offscreen at full size, shrinks it by a block factor falling from 13 to 1 as
 * progress goes from 0 to 1, then stretches it back unfiltered so pixels show as blocks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * The text is drawn in coarse blocks that grow finer until it is sharp.
 */
public class PixelateAnimator extends TextAnimator {
    @Override
    public void drawFrame(Canvas canvas, float progress) {
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap sharp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas sharpCanvas = new Canvas(sharp);
        drawOldText(sharpCanvas, 1 - progress, 0);
        drawText(sharpCanvas, text, 0, text.length(), startX, baseline, progress);
        int block = 1 + Math.round((1 - progress) * 12);
        Bitmap coarse = Bitmap.createScaledBitmap(sharp, Math.max(1, width / block), Math.max(1, height / block), false);
        boolean filter = paint.isFilterBitmap();
        // Filtering is off for the stretch so blocks keep hard edges, and the paint's earlier
        // setting is restored afterward so later drawing is unaffected.
        paint.setFilterBitmap(false);
        canvas.drawBitmap(coarse, null, new Rect(0, 0, width, height), paint);
        paint.setFilterBitmap(filter);
    }
}
