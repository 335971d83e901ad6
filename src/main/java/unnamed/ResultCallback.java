/*
 * Callback with one method for a result and one for a failure cause.
 */
package unnamed;

public interface ResultCallback {
    void onSuccess(Object result);

    void reportFailure(Throwable error);
}
