/*
 * ValueProvider whose provide method returns a PrimaryData.
 */
package unnamed;

public interface PrimaryDataProvider extends ValueProvider {
    PrimaryData provide();
}
