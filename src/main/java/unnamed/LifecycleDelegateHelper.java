package unnamed;

/**
 * Holds the delegate that a subclass creates on request; its caller's listener stores it here.
 */
public abstract class LifecycleDelegateHelper {
    public Object delegate;

    public final Object getDelegate() {
        return delegate;
    }

    public abstract void getMapAsync(DelegateCreatedListener callback);
}
