/*
 * Static helpers that convert pixels to density-independent units, convert bytes to lowercase hex
 * and back, and check for the main thread, a usable display density and empty strings.
 */
package unnamed;

import android.os.Looper;
import android.util.DisplayMetrics;

public final class ConversionUtils {
    
    public static final int DEFAULT_FLAG = 0;
    
    /**
     * Indexed by a 4-bit value from 0 to 15 to give one lowercase hex digit.
     */
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static long pxToDp(double px, int zoomFactor,
     DisplayMetrics displayMetrics) {
        float density = displayMetrics.density;

        // Divides by density and rounds to the nearest whole unit: 300 px at density 2.0 gives
        // 150.
        return Math.round(px / density);
    }

    public static String toHexString(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];

        for (int i = 0; i < bytes.length; ++i) {
            // Masking with 255 maps a negative byte into 0 to 255, so -1 becomes 255 and prints as
            // ff.
            int value = bytes[i] & 255;
            char high = HEX_DIGITS[value >>> 4];
            chars[i + i] = high;
            char low = HEX_DIGITS[value & 15];
            chars[i + i + 1] = low;
        }

        return new String(chars);
    }

    public static byte[] hexToBytes(String hexString) {
        int length = hexString.length();

        if ((length % 2) != 0) {
            throw new IllegalArgumentException(
             "String must be of even-length");
        }

        byte[] bytes = new byte[length / 2];

        for (int i = 0; i < length; i += 2) {
            // High digit shifted four bits plus low digit: "3a" gives (3 << 4) + 10 = 58.
            bytes[i / 2] = (byte) ((Character.digit(hexString.charAt(i),
             16) << 4) + Character.digit(hexString.charAt(i + 1), 16));
        }

        return bytes;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean hasValidDensity(DisplayMetrics metrics) {
        // A zero density is rejected because pxToDp divides by it.
        return (metrics != null) && (metrics.density != 0.0F);
    }

    public static boolean isNullOrEmpty(String text) {
        return (text == null) || text.isEmpty();
    }
}
