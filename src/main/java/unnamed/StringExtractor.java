package unnamed;

public final class StringExtractor implements ProviderFactory {
    
    /**
     * Returns the source's value, rejecting null through Preconditions.checkNotNull.
     */
    public static String requireValue(StringSource container) {
        final String value = container.getValue();

        Preconditions.checkNotNull(value);

        return value;
    }

}
