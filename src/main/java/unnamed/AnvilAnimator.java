package unnamed;

import android.graphics.Canvas;

/**
 * The new text drops like an anvil, lands with a shake and throws up dust at both ends.
 */
public class AnvilAnimator extends TextAnimator {
    @Override
    public void drawFrame(Canvas canvas, float progress) {
        float fall = clamp(progress / 0.6f);
        drawOldText(canvas, 1 - fall, 0);
        float landed = clamp((progress - 0.6f) / 0.4f);
        float shake = landed > 0 ? (float) Math.sin(landed * 40) * (1 - landed) * textHeight() / 6 : 0;
        float y = baseline - (1 - fall * fall) * 3 * textHeight();
        drawText(canvas, text, 0, text.length(), startX + shake, y, 1);
        if (landed > 0) {
            float radius = landed * textHeight() / 3;
            paint.setAlpha(Math.round(255 * (1 - landed)));
            canvas.drawCircle(startX, baseline, radius, paint);
            canvas.drawCircle(charX(text, text.length()), baseline, radius, paint);
            paint.setAlpha(255);
        }
    }
}
