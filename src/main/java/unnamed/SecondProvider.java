/*
 * Marker interface with no members for implementations to provide.
 */
package unnamed;

public interface SecondProvider {
}
