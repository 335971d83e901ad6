/*
 * Returns the string held by a StringSource provider and fails the non-null precondition when that
 * value is null.
 */
package unnamed;

public final class StringExtractor implements ProviderFactory {
    public final ValueProvider sourceProvider;

    public StringExtractor(ValueProvider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final Object create() {
        return requireValue((StringSource) this.sourceProvider);
    }

    public static String requireValue(StringSource container) {
        final String value = container.getValue();

        Preconditions.checkNotNull(value);

        return value;
    }

}
