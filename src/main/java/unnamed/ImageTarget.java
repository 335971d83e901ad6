/*
 * Callbacks for an image load's target: start, failure and clearing with a drawable, success with
 * the resource and a transition, size callback registration, and the attached Request.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageTarget<R> extends LifecycleListener {
    void addSizeCallback(SizeCallback callback) ;

    void onLoadCleared(Drawable drawable) ;

    void onResourceReady(R resource, ResourceTransition<? super R> transition) ;

    void onLoadFailed(Drawable drawable) ;

    void onLoadStarted(Drawable drawable) ;

    void removeSizeCallback(SizeCallback callback) ;

    void setRequest(Request request) ;

    Request getRequest() ;

}
