package unnamed;

import android.content.Context;

/**
 * Loads the maps creator of Google Play services once and keeps it.
 */
public final class MapsCreatorLoader {
    public static MapsCreator creator;

    public static synchronized MapsCreator getCreator(Context context, Object preferredRenderer)
            throws ServicesNotAvailableException {
        if (creator == null) {
            creator = MapsCreator.load(context);
        }
        return creator;
    }
}
