/*
 * Generic marker interface over R, with no members to implement.
 */
package unnamed;

public interface ResourceTransition<R> {
}
