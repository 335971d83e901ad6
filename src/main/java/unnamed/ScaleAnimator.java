package unnamed;

import android.graphics.Canvas;

/**
 * The old text fades while each new character grows from nothing to full size, one after another.
 */
public class ScaleAnimator extends TextAnimator {
    @Override
    public void drawFrame(Canvas canvas, float progress) {
        drawOldText(canvas, 1 - progress, 0);
        for (int i = 0; i < text.length(); i++) {
            float t = stagger(progress, i, text.length());
            float x = charX(text, i);
            canvas.save();
            canvas.scale(t, t, x + charWidth(text, i) / 2, baseline);
            drawText(canvas, text, i, i + 1, x, baseline, t);
            canvas.restore();
        }
    }
}
