/*
 * Executor subtype with no added methods, used as a named kind of executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface ServiceExecutor extends Executor {
}
