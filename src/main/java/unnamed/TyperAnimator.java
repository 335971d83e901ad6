package unnamed;

import android.graphics.Canvas;

/**
 * The new text is typed one character at a time behind a cursor.
 */
public class TyperAnimator extends TextAnimator {
    @Override
    public void drawFrame(Canvas canvas, float progress) {
        int typed = Math.round(progress * text.length());
        drawText(canvas, text, 0, typed, startX, baseline, 1);
        float cursor = charX(text, typed);
        canvas.drawLine(cursor, baseline - textHeight() * 0.8f, cursor, baseline, paint);
    }
}
