/*
 * Fades the old text out while the new text is painted through a rainbow gradient whose window
 * slides across it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

/**
 * A rainbow sweeps across the new text while the old one fades.
 */
public class RainbowAnimator extends TextAnimator {
    public static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    @Override
    public void drawFrame(Canvas canvas, float progress) {
        drawOldText(canvas, 1 - progress, 0);
        // The width is at least 1, so empty text still gives the gradient a non-zero span.
        float width = Math.max(1, charX(text, text.length()) - startX);
        // At progress 0 the gradient spans startX minus width to startX, and at progress 1 it
        // spans startX plus width to startX plus twice the width.
        float shift = progress * 2 * width;
        paint.setShader(new LinearGradient(startX + shift - width, 0, startX + shift, 0, COLORS, null, Shader.TileMode.MIRROR));
        drawText(canvas, text, 0, text.length(), startX, baseline, 1);
        // Clears the shader so that later draws with the shared paint are not tinted.
        paint.setShader(null);
    }
}
