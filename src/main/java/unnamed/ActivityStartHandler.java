/*
 * Single-method callback that is handed an activity lifecycle callbacks object.
 */
package unnamed;

import android.app.Application;

public interface ActivityStartHandler {
    void notifyStarted(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks);
}
