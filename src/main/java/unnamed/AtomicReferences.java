package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicReferences {
    /**
     * Sets the value of the given atomic reference if the current value is
     * null.
     * 
     * @param atomicReference
     * @param initialValue
     * @param newValue
     * @return true if the current value was set
     */
    public static boolean setIfNull(
     final AtomicReference atomicReference, Object initialValue,
      Object newValue) {
        // Loops only while the swap fails but the value still reads null; any non-null value ends
        // it with false.
        do {
            if (atomicReference.compareAndSet(null, newValue)) {
                return true;
            }
            if (atomicReference.get() == null) {
              continue;
            }
            return false;
        } while (true);
    }

}
