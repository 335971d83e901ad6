/*
 * Makes a Robolectric application behave like an installed app and runs its activities the way the
 * system would. start sets up host services for each test. launch and launchApp build and fully
 * set up activities and record their controllers in the shared started list. follow replays the
 * app's own start and finish requests against that list, and stop tears it down. idle moves the
 * main looper clock, and texts gathers visible text.
 */
package com.calmevan.qrcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.android.vending.billing.PlayStoreBillingStandIn;

import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.*;

/**
 * The host's part that Android would do for the app under Robolectric: media info, the
 * permissions the manifest asks for, the process lifecycle provider, the Play Store's billing
 * service, and starting the activities that the app asks for.
 */
public final class Host {
    /**
     * The same intent is registered for both resolution and binding, so a bind with this action
     * and package reaches the billing object.
     */
    public static final Intent BILLING_BIND = new Intent("com.android.vending.billing.InAppBillingService.BIND")
            .setPackage("com.android.vending");

    public static PlayStoreBillingStandIn billing;
    public static final List<ActivityController<?>> started = new ArrayList<>();

    public static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each media source is reported as 150 ms long and ready with no delay.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(150, 0));
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        billing = new PlayStoreBillingStandIn();
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(BILLING_BIND, info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(BILLING_BIND,
                new ComponentName("com.android.vending", "InAppBillingService"), billing);
        return app;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        Class<T> type;
        try {
            // The intent must be explicit, because the class is taken from its component name.
            type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        // setup runs create, start and resume and makes the activity visible, which leaves it in
        // front.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    public static Activity launchApp(Application app) {
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Starts the activity that the app asked for last, or returns null when it asked for none;
     * as Android does, each finishing activity pauses first, then stops and is destroyed.
     */
    public static Activity follow(Application app) {
        Intent next = null;
        // Drains all pending start requests and keeps only the last one. Earlier ones are dropped.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            next = intent;
        }
        List<ActivityController<?>> finishing = new ArrayList<>();
        for (ActivityController<?> controller : started) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                // Finishing activities pause before the next one is launched, and they stop and
                // are destroyed after it. Activities already destroyed are skipped.
                finishing.add(controller.pause());
            }
        }
        Activity front = next == null ? null : launch(next);
        finishing.forEach(controller -> controller.stop().destroy());
        return front;
    }

    /**
     * Stops what was started, so that the next run sees the process start again.
     */
    public static void stop() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
        // Idles for one second so that work posted during teardown runs before the next test.
        idle(Duration.ofSeconds(1));
    }

    public static void texts(View view, List<String> out) {
        // A hidden or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Collects only non-empty text, in tree order. Button labels are included because buttons
        // are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
