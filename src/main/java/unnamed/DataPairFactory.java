/*
 * Builds a new DataPair on each create call from the two providers' current values; the primary
 * provider must be a PrimaryDataProvider and the secondary one a SecondaryDataProvider, or the
 * casts throw ClassCastException.
 */
package unnamed;

public final class DataPairFactory implements ProviderFactory {

    public final ValueProvider primaryProvider;
    public final ValueProvider secondaryProvider;

    public DataPairFactory(ValueProvider primaryProvider, ValueProvider secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    @Override
    public final Object create() {
        final PrimaryData primaryData = ((PrimaryDataProvider) this.primaryProvider).provide();

        final SecondaryData secondaryData = ((SecondaryDataProvider) this.secondaryProvider).create();

        return new DataPair(primaryData, secondaryData);
    }

    
}
