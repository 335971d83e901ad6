/*
 * Replays the start event for one fixed Activity: notifyStarted hands it to the given callbacks'
 * onActivityStarted, and the module argument is not stored.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public final class ActivityStartNotifier implements ActivityStartHandler {
    public final Activity activity;

    public ActivityStartNotifier(ActivityModule activityModule, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void notifyStarted(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityStarted(this.activity);
    }
}
