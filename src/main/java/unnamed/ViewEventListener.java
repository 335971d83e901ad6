/*
 * Callbacks for a view's lifecycle, loading and refresh, size and window-visibility changes, and
 * named or app events that carry string values. Parameters are treated as non-null by default.
 */
package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface ViewEventListener {
    void onViewRefreshed() ;

    void onViewLoaded() ;

    void onWindowVisibilityChanged(int visibility) ;

    void onViewCreated() ;

    void onSizeChanged(int width, int height) ;

    void onNamedEvent(String name, String value) ;

    void onAppEvent(String name, String value) ;

    void onViewStarted() ;

    void onViewStopped() ;

    void onViewResumed() ;

    void onViewPaused() ;

    void onViewDestroyed() ;

}
