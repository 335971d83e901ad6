package unnamed;

import android.graphics.Canvas;

/**
 * The old characters tip over and fall away while the new ones drop into place from above.
 */
public class FallAnimator extends TextAnimator {
    @Override
    public void drawFrame(Canvas canvas, float progress) {
        for (int i = 0; i < oldText.length(); i++) {
            float t = stagger(progress, i, oldText.length());
            float x = charX(oldText, i);
            canvas.save();
            canvas.rotate(t * 60, x, baseline);
            drawText(canvas, oldText, i, i + 1, x, baseline + t * t * 2 * textHeight(), 1 - t);
            canvas.restore();
        }
        for (int i = 0; i < text.length(); i++) {
            float t = stagger(progress, i, text.length());
            drawText(canvas, text, i, i + 1, charX(text, i), baseline - (1 - t) * textHeight(), t);
        }
    }
}
