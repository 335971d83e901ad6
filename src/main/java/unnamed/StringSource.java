/*
 * ValueProvider that supplies a String through getValue.
 */
package unnamed;

public interface StringSource extends ValueProvider {
    String getValue();
}
