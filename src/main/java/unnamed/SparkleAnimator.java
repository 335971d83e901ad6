package unnamed;

import android.graphics.Canvas;

/**
 * The new characters light up one by one, each with a spark above it that shrinks as it appears.
 */
public class SparkleAnimator extends TextAnimator {
    @Override
    public void drawFrame(Canvas canvas, float progress) {
        drawOldText(canvas, 1 - progress, 0);
        for (int i = 0; i < text.length(); i++) {
            float t = stagger(progress, i, text.length());
            float x = charX(text, i);
            drawText(canvas, text, i, i + 1, x, baseline, t);
            if (t > 0 && t < 1) {
                float radius = (1 - t) * textHeight() / 6;
                canvas.drawCircle(x + charWidth(text, i) / 2, baseline - textHeight() * t, radius, paint);
            }
        }
    }
}
