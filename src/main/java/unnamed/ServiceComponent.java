/*
 * Holds options, an executor and a Context in final fields that are set once in the constructor
 * and read directly.
 */
package unnamed;

import android.content.Context;

public final class ServiceComponent {
    public final ServiceOptions options;
    public final ServiceExecutor executor;
    public final Context context;

    public ServiceComponent(ServiceOptions options, ServiceExecutor executor, Context context) {
        this.options = options;
        this.executor = executor;
        this.context = context;
    }
}
