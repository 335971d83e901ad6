package unnamed;

import java.util.concurrent.Executors;

/**
 * The executor that every ServiceComponent shares.
 */
public final class SharedExecutors {
    public static ServiceExecutor instance = Executors.newCachedThreadPool()::execute;
}
