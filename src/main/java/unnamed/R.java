package unnamed;

/**
 * The styleable names HTextView reads, as aapt makes them for the app's attrs.xml.
 */
public final class R {
    public static final int[] HTextView = com.calmevan.qrcode.R.styleable.HTextView;
    public static final int HTextView_animateType = com.calmevan.qrcode.R.styleable.HTextView_animateType;
    public static final int HTextView_fontAsset = com.calmevan.qrcode.R.styleable.HTextView_fontAsset;
}
