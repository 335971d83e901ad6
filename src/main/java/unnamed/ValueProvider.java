package unnamed;

/**
 * A source handed to a factory; factories cast it to the provider kind they read.
 */
public interface ValueProvider {
}
