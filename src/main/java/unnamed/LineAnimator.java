/*
 * Cross-fades old text into new and grows four lines clockwise around the new text's box, each
 * starting from a different corner and closing the frame as progress reaches 1.
 */
package unnamed;

import android.graphics.Canvas;

/**
 * Lines run around the text as it fades in, closing the frame as the change ends.
 */
public class LineAnimator extends TextAnimator {
    @Override
    public void drawFrame(Canvas canvas, float progress) {
        drawOldText(canvas, 1 - progress, 0);
        drawText(canvas, text, 0, text.length(), startX, baseline, progress);
        float left = startX;
        float right = charX(text, text.length());
        float top = baseline - textHeight();
        float bottom = baseline + paint.getFontMetrics().descent;
        // Lines grow linearly: at progress 0.5 on a 200 px wide box each horizontal line covers
        // 100 px.
        float width = (right - left) * progress;
        float height = (bottom - top) * progress;
        canvas.drawLine(left, top, left + width, top, paint);
        canvas.drawLine(right, bottom, right - width, bottom, paint);
        canvas.drawLine(right, top, right, top + height, paint);
        canvas.drawLine(left, bottom, left, bottom - height, paint);
    }
}
