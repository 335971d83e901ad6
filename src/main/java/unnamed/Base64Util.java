/*
 * Thin wrapper over Android Base64 that never inserts line breaks and switches between the
 * URL-safe alphabet, using - and _, and the standard one.
 */
package unnamed;

import android.util.Base64;

public final class Base64Util {
    public static String encode(byte[] data, boolean urlSafe) {
        return Base64.encodeToString(data, flags(urlSafe));
    }

    public static byte[] decode(String text, boolean urlSafe) {
        return Base64.decode(text, flags(urlSafe));
    }

    public static int flags(boolean urlSafe) {
        return Base64.NO_WRAP | (urlSafe ? Base64.URL_SAFE : Base64.DEFAULT);
    }
}
