package unnamed;

/**
 * The text of a decoded QR code.
 */
public final class ScanResult {
    public final String text;

    public ScanResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
