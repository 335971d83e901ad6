package unnamed;

/**
 * Thrown by CipherHelper when data can't be encrypted or decrypted.
 */
public final class CryptoException extends Exception {
    public CryptoException(Object source) {
        super("invalid encrypted data");
    }

    public CryptoException(Object source, Exception cause) {
        super(cause);
    }
}
