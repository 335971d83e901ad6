/*
 * Creates a remote map view delegate once a listener has been registered through getMapAsync. It
 * hands that delegate to the listener wrapped in a MapViewDelegate and then attaches any queued
 * map callbacks to it. initMap does nothing while no listener is set or once getDelegate returns a
 * delegate.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMapOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LazyMapViewDelegate extends LifecycleDelegateHelper {
    
    public final ViewGroup container;
    
    public final Context context;
    
    public final GoogleMapOptions options;
    
    public final List<PendingMapCallback> pendingCallbacks = new ArrayList<>();
    
    public DelegateCreatedListener delegateCreatedListener;

    public LazyMapViewDelegate(ViewGroup container, Context context,
     GoogleMapOptions options) {
        this.container = container;
        this.context = context;
        this.options = options;
    }

    public final void initMap() {
        // Runs only with a listener set and no delegate yet, so a call after success does not
        // create another delegate.
        if ((this.delegateCreatedListener != null) && (this.getDelegate() == null)) {
            try {
                MapsBootstrap.initialize(this.context);
                RemoteMapViewDelegate delegate = MapsCreatorLoader.getCreator(this.context, null)
                 .newMapViewDelegate(WrappedObject.wrap(this.context), this.options);

                if (delegate == null) {
                    // No delegate was returned: the listener is not called, and queued callbacks
                    // stay for a later attempt.
                    return;
                }
                this.delegateCreatedListener.onDelegateCreated(new MapViewDelegate(this.container,
                 delegate));

                Iterator<PendingMapCallback> callbackIterator = this.pendingCallbacks.iterator();

                while (callbackIterator.hasNext()) {
                    PendingMapCallback callback = callbackIterator.next();

                    // Read back through getDelegate, so this expects the listener to have stored
                    // the new delegate.
                    MapViewDelegate mapViewDelegate = (MapViewDelegate) this.getDelegate();
                    mapViewDelegate.addCallback(callback);
                }
    
                // Cleared after flushing so each queued callback is handed over only once.
                this.pendingCallbacks.clear();
            }
            catch (RemoteException e) {
                // Remote failures are rethrown unchecked.
                throw new MapRemoteException(e);
            }
            catch (ServicesNotAvailableException ignored) {
              // When map services are unavailable, nothing is created and the listener stays set,
              // so a later initMap can retry.
              return;
            }
        }
    }

    @Override
    public final void getMapAsync(DelegateCreatedListener callback) {
        this.delegateCreatedListener = callback;
        this.initMap();
    }
}
