/*
 * A TextView whose drawing is handed entirely to a swappable TextAnimator, picked either from an
 * integer XML attribute at construction or from an AnimateType value later. Construction reads the
 * styled attributes, may load a typeface from assets, chooses the animator, and then passes the
 * view, attrs and defStyleAttr to the animator's init. New text reaches the screen through
 * animateText and onDraw, both forwarded to the current animator. The construction attrs are kept
 * so a replacement animator can be initialised the same way, and the integer type survives state
 * save and restore.
 */
package com.calmevan.anitextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calmevan.qrcode.R;

import unnamed.AnimateType;
import unnamed.EvaporateAnimator;
import unnamed.FallAnimator;
import unnamed.AnvilAnimator;
import unnamed.LineAnimator;
import unnamed.PixelateAnimator;
import unnamed.RainbowAnimator;
import unnamed.ScaleAnimator;
import unnamed.SparkleAnimator;
import unnamed.TextAnimator;
import unnamed.TyperAnimator;

public class HTextView extends TextView {
    /**
     * Stays in place when animateType is outside 0..8, because the switch in init has no default
     * branch.
     */
    public TextAnimator animator = new ScaleAnimator();
    public int animateType;
    /**
     * attrs and defStyleAttr are saved from construction so setAnimateType can pass the same
     * values to a freshly built animator.
     */
    public AttributeSet attrs;
    public int defStyleAttr;

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public HTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * The view only forwards the text; how it appears is up to the current animator.
     */
    public void animateText(CharSequence text) {
        animator.animateText(text);
    }

    /**
     * It is final because the constructors call it, so a subclass cannot override it and run
     * before its own fields are set. The order matters: setTypeface runs before initAnimator, so
     * the animator is initialised against a view that already has its final typeface.
     */
    public final void init(AttributeSet attrs, int defStyleAttr) {
        this.attrs = attrs;
        this.defStyleAttr = defStyleAttr;
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HTextView);
        this.animateType = a.getInt(R.styleable.HTextView_animateType, 0);
        String fontStyle = a.getString(R.styleable.HTextView_fontAsset);

        // Skipped in the layout editor preview and when the attribute is missing or only
        // whitespace; otherwise the value is used as a path inside the app's assets.
        if (!this.isInEditMode() && (fontStyle != null && !fontStyle.trim().isEmpty())) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), fontStyle);
            this.setTypeface(tf);
        }

        // Integer mapping for the XML attribute. It does not follow the AnimateType order used in
        // setAnimateType: here 3 is sparkle and 6 is pixelate.
        switch (animateType) {
            case 0:
                animator = new ScaleAnimator();
                break;
            case 1:
                animator = new EvaporateAnimator();
                break;
            case 2:
                animator = new FallAnimator();
                break;
            case 3:
                animator = new SparkleAnimator();
                break;
            case 4:
                animator = new AnvilAnimator();
                break;
            case 5:
                animator = new LineAnimator();
                break;
            case 6:
                animator = new PixelateAnimator();
                break;
            case 7:
                animator = new TyperAnimator();
                break;
            case 8:
                animator = new RainbowAnimator();
                break;
        }
        // The TypedArray must not be read after recycle, so all attribute reads come before this
        // line.
        a.recycle();

        initAnimator(attrs, defStyleAttr);
    }

    public final void initAnimator(AttributeSet attrs, int defStyleAttr) {
        animator.init(this, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        animator.draw(canvas);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State that is not a SavedState goes unchanged to TextView.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            // Only the integer field is restored here; the animator object is left as it is.
            animateType = ss.animateType;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.animateType = animateType;
        return ss;
    }

    /**
     * Builds a new animator for the enum value and initialises it with the attrs and defStyleAttr
     * stored at construction, replacing the previous instance.
     */
    public void setAnimateType(AnimateType type) {
        switch (type) {
            case SCALE:
                animator = new ScaleAnimator();
                break;
            case EVAPORATE:
                animator = new EvaporateAnimator();
                break;
            case FALL:
                animator = new FallAnimator();
                break;
            case PIXELATE:
                animator = new PixelateAnimator();
                break;
            case ANVIL:
                animator = new AnvilAnimator();
                break;
            case SPARKLE:
                animator = new SparkleAnimator();
                break;
            case LINE:
                animator = new LineAnimator();
                break;
            case TYPER:
                animator = new TyperAnimator();
                break;
            case RAINBOW:
                animator = new RainbowAnimator();
                break;
        }

        initAnimator(attrs, defStyleAttr);
    }

    /**
     * Parcels the animate type after TextView's own state. The Parcel constructor must read the
     * fields in the same order that writeToParcel writes them.
     */
    public static class SavedState extends BaseSavedState {
        public int animateType;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            this.animateType = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.animateType);
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Android requires this static CREATOR to rebuild SavedState from a Parcel and to allocate
         * arrays of it.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<HTextView.SavedState>() {
            @Override
            public HTextView.SavedState createFromParcel(Parcel in) {
                return new HTextView.SavedState(in);
            }

            @Override
            public HTextView.SavedState[] newArray(int size) {
                return new HTextView.SavedState[size];
            }
        };
    }
}
