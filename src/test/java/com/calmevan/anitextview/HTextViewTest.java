/*
 * Checks under Robolectric that each HTextView animation type, set by XML attribute or by
 * setAnimateType, draws a changing sequence of frames and settles on the whole new text. It also
 * checks that an out-of-range type leaves the scale animator and that the type survives saving and
 * restoring view state. Frames are captured by drawing into a Canvas subclass that logs each call
 * as a string.
 */
package com.calmevan.anitextview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.*;
import android.os.*;
import android.view.*;

import com.calmevan.qrcode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;
import java.util.*;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class HTextViewTest {
    /**
     * Order matters here. The index is the expected animateType and the name plus Animator is the
     * expected class name, so fall is 2.
     */
    static final String[] NAMES = {"Scale", "Evaporate", "Fall", "Sparkle", "Anvil", "Line", "Pixelate", "Typer", "Rainbow"};

    /** Records what an animator draws. */
    static class Recorder extends Canvas {
        final List<String> ops = new ArrayList<>();

        @Override
        public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
            // Logs the drawn slice, the alpha and the rounded y, and marks a set shader, so a
            // finished frame reads New text|255|...
            ops.add(text.subSequence(start, end) + "|" + paint.getAlpha() + "|" + Math.round(y) + (paint.getShader() != null ? "|shader" : ""));
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            ops.add("bitmap " + bitmap.getWidth());
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            ops.add("circle " + radius);
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            ops.add("line " + startX + "," + stopX);
        }
    }

    static HTextView view(String animateType) {
        Context context = RuntimeEnvironment.getApplication();
        HTextView view = new HTextView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.animateType, animateType).build());
        view.setLayoutParams(new ViewGroup.LayoutParams(400, 100));
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 100);
        return view;
    }

    static List<String> frameAfter(HTextView view, long millis) {
        // Idling the paused main looper also advances SystemClock.uptimeMillis, which the
        // animators read to get their progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Recorder canvas = new Recorder();
        view.draw(canvas);
        return canvas.ops;
    }

    static void assertAnimates(HTextView view) {
        view.animateText("Old");
        // Waiting 1000 ms, past the 800 ms DURATION, lets the first change finish, so Old is the
        // settled old text.
        frameAfter(view, 1000);
        view.animateText("New text");
        // The waits add up to 0, 400 and 900 ms, which give progress 0, 0.5 and 1. The last frame
        // takes the plain finished path.
        List<String> start = frameAfter(view, 0);
        List<String> middle = frameAfter(view, 400);
        List<String> end = frameAfter(view, 500);
        String name = view.animator.getClass().getSimpleName();
        assertNotEquals(name, start, middle);
        assertNotEquals(name, middle, end);
        assertEquals(name, 1, end.size());
        assertTrue(name + end, end.get(0).startsWith("New text|255|"));
        // Another 1000 ms later the frame is unchanged, so nothing keeps animating once the change
        // is done.
        assertEquals(name, end, frameAfter(view, 1000));
    }

    @Test
    public void eachAnimatorDrawsItsChangeAndEndsOnTheWholeText() {
        for (int type = 0; type < NAMES.length; type++) {
            HTextView view = view(NAMES[type].toLowerCase());
            assertEquals(type, view.animateType);
            assertEquals(NAMES[type] + "Animator", view.animator.getClass().getSimpleName());
            assertAnimates(view);
        }
        HTextView view = view("scale");
        for (AnimateType type : AnimateType.values()) {
            view.setAnimateType(type);
            // For example, SCALE becomes Scale plus Animator, which is ScaleAnimator.
            String name = type.name().charAt(0) + type.name().substring(1).toLowerCase() + "Animator";
            assertEquals(name, view.animator.getClass().getSimpleName());
            assertAnimates(view);
        }
    }

    @Test
    public void typeOutsideTheRangeKeepsScale() {
        assertTrue(view("12").animator instanceof ScaleAnimator);
    }

    @Test
    public void typeSurvivesSaveAndRestore() {
        HTextView saved = view("fall");
        // TextView keeps its text in the saved state only when freezesText is set.
        saved.setFreezesText(true);
        saved.setText("kept");
        Parcelable state = saved.onSaveInstanceState();
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds the parcel so that reading starts where writing began.
        parcel.setDataPosition(0);
        // The view is created as scale, so the value 2 can only come from the restored state.
        HTextView restored = view("scale");
        restored.onRestoreInstanceState(HTextView.SavedState.CREATOR.createFromParcel(parcel));
        assertEquals(2, restored.animateType);
        assertEquals("kept", restored.getText().toString());
    }
}
