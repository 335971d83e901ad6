/*
 * Empty interface declaring no methods; serves only as a type.
 */
package unnamed;

public interface ActivityModule {
}
