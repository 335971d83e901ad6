/*
 * Builds a ServiceComponent on each create call from a new ServiceOptions, the shared executor and
 * the context provider's context. A null shared executor fails the precondition check before the
 * context is read.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements ProviderFactory {
    public final ValueProvider firstProvider;

    public final ValueProvider secondProvider;

    public final ValueProvider contextProvider;

    public ServiceFactory(ValueProvider firstProvider,
     ValueProvider secondProvider, ValueProvider contextProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object create() {
        ServiceOptions options = new ServiceOptions();

        ServiceExecutor executor = SharedExecutors.instance;
        Preconditions.checkNotNull(executor);

        Context context = ((ContextProvider) this.contextProvider).getContext();
        return new ServiceComponent(options, executor, context);
    }
}
