package unnamed;

public final class ServicesNotAvailableException extends Exception {
    public ServicesNotAvailableException(String message) {
        super(message);
    }
}
