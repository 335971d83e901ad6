/*
 * ValueProvider whose create method returns a SecondaryData.
 */
package unnamed;

public interface SecondaryDataProvider extends ValueProvider {
    SecondaryData create();
}
