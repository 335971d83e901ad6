package unnamed;

/**
 * Carries an object across to Google Play services.
 */
public final class WrappedObject {
    public final Object wrapped;

    public WrappedObject(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static WrappedObject wrap(Object object) {
        return new WrappedObject(object);
    }
}
