/*
 * Elapsed-time source; DEFAULT reads the system's milliseconds since boot.
 */
package unnamed;

import android.os.SystemClock;

public interface Clock {
    Clock DEFAULT = SystemClock::elapsedRealtime;

    long elapsedRealtime();
}
