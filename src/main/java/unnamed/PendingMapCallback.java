/*
 * Single-method callback, onMapReady, taking no arguments and returning nothing.
 */
package unnamed;

public interface PendingMapCallback {
    void onMapReady();
}
