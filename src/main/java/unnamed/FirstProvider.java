package unnamed;

/**
 * Empty interface declaring no methods; used only as a type.
 */
public interface FirstProvider {
}
