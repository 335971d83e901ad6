/*
 * A ValueProvider that can also supply an Android Context.
 */
package unnamed;

import android.content.Context;

public interface ContextProvider extends ValueProvider {
    Context getContext();
}
