package unnamed;

import android.graphics.Canvas;

/**
 * The old text rises and vanishes while the new characters rise into place from below.
 */
public class EvaporateAnimator extends TextAnimator {
    @Override
    public void drawFrame(Canvas canvas, float progress) {
        drawOldText(canvas, 1 - progress, -progress * textHeight());
        for (int i = 0; i < text.length(); i++) {
            float t = stagger(progress, i, text.length());
            drawText(canvas, text, i, i + 1, charX(text, i), baseline + (1 - t) * textHeight(), t);
        }
    }
}
