package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.calmevan.anitextview.HTextView;

/**
 * Runs one text change of an HTextView over DURATION ms: each frame the subclass draws the old
 * and the new text at the current progress (0 to 1), and the view is asked to redraw until the
 * change is over, when the whole new text is drawn plainly.
 */
public abstract class TextAnimator {
    public static final long DURATION = 800;

    public HTextView view;
    public Paint paint;
    public CharSequence oldText = "";
    public CharSequence text = "";
    public long startTime = -DURATION;
    public float startX;
    public float baseline;

    public void init(HTextView view, AttributeSet attrs, int defStyleAttr) {
        this.view = view;
        this.paint = view.getPaint();
        this.text = view.getText();
    }

    public void animateText(CharSequence text) {
        oldText = this.text;
        this.text = text;
        view.setText(text);
        startTime = SystemClock.uptimeMillis();
        view.invalidate();
    }

    public final float progress() {
        return clamp((SystemClock.uptimeMillis() - startTime) / (float) DURATION);
    }

    public void draw(Canvas canvas) {
        float progress = progress();
        paint.setColor(view.getCurrentTextColor());
        startX = view.getCompoundPaddingLeft();
        baseline = view.getExtendedPaddingTop() - paint.getFontMetrics().ascent;
        if (progress >= 1) {
            drawText(canvas, text, 0, text.length(), startX, baseline, 1);
            return;
        }
        drawFrame(canvas, progress);
        view.postInvalidateOnAnimation();
    }

    /**
     * Draws one frame of the change from oldText to text.
     */
    public abstract void drawFrame(Canvas canvas, float progress);

    public static float clamp(float value) {
        return Math.max(0, Math.min(1, value));
    }

    /**
     * Progress of character i of n: the characters start one after another over the first half
     * of the change and each takes half of it.
     */
    public static float stagger(float progress, int i, int n) {
        return clamp((progress - 0.5f * i / Math.max(1, n - 1)) * 2);
    }

    public final float charX(CharSequence s, int i) {
        return startX + paint.measureText(s, 0, i);
    }

    public final float charWidth(CharSequence s, int i) {
        return paint.measureText(s, i, i + 1);
    }

    public final float textHeight() {
        return paint.getFontSpacing();
    }

    public final void drawText(Canvas canvas, CharSequence s, int start, int end, float x, float y, float alpha) {
        paint.setAlpha(Math.round(255 * clamp(alpha)));
        canvas.drawText(s, start, end, x, y, paint);
        paint.setAlpha(255);
    }

    public final void drawOldText(Canvas canvas, float alpha, float dy) {
        drawText(canvas, oldText, 0, oldText.length(), startX, baseline + dy, alpha);
    }
}
