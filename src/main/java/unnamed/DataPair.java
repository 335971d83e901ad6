/*
 * Immutable pair of one PrimaryData and one SecondaryData; either may be null.
 */
package unnamed;

public final class DataPair {
    public final PrimaryData first;
    public final SecondaryData second;

    public DataPair(PrimaryData first, SecondaryData second) {
        this.first = first;
        this.second = second;
    }
}
