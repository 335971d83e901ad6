package unnamed;

public final class DataPairFactory implements ProviderFactory {

    public final ValueProvider secondProvider;
    public final ValueProvider firstProvider;

    public DataPairFactory(ValueProvider secondProvider, ValueProvider firstProvider) {
        this.secondProvider = secondProvider;
        this.firstProvider = firstProvider;
    }

    /**
     * Builds a new DataPair each call. Providers are cast to concrete types, so other kinds throw
     * ClassCastException.
     */
    @Override
    public final Object create() {
        final PrimaryData dataSource1 = ((PrimaryDataProvider) this.secondProvider).provide();

        final SecondaryData dataSource2 = ((SecondaryDataProvider) this.firstProvider).create();

        return new DataPair(dataSource1, dataSource2);
    }

    
}
