/*
 * Result callback that does nothing on success and passes each failure, with a fixed tag, to
 * zzt.zzo().t; the constructor argument is not stored.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;

public final class ActiveViewReporter implements ResultCallback {
    public final String tag;

    public ActiveViewReporter(String unusedTag) {
        this.tag = "ActiveViewListener.callActiveViewJs";
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void reportFailure(Throwable error) {
        zzt.zzo().t(error, tag);
    }
}
