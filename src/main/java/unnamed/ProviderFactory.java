package unnamed;

/**
 * Builds one product from the providers that a factory was given.
 */
public interface ProviderFactory {
    Object create();
}
