package unnamed;

/**
 * The animations HTextView can run, picked with setAnimateType.
 */
public enum AnimateType {
    SCALE, EVAPORATE, FALL, SPARKLE, ANVIL, LINE, PIXELATE, TYPER, RAINBOW
}
