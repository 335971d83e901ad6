package unnamed;

import android.content.Context;

/**
 * Makes sure the maps creator can be had before a map is made.
 */
public final class MapsBootstrap {
    public static void initialize(Context context) throws ServicesNotAvailableException {
        MapsCreatorLoader.getCreator(context, null);
    }
}
