/*
 * Immutable holder for one instance of each of three provider types, set once in the constructor
 * and exposed through both public final fields and getters; no null checks are made.
 */
package unnamed;

public final class ProviderSet {
    public final FirstProvider firstProvider;
    public final SecondProvider secondProvider;
    public final ThirdProvider thirdProvider;

    public ProviderSet(FirstProvider firstProvider, SecondProvider secondProvider, ThirdProvider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public final ThirdProvider getThirdProvider() {
        return this.thirdProvider;
    }

    public final SecondProvider getSecondProvider() {
        return this.secondProvider;
    }

    public final FirstProvider getFirstProvider() {
        return this.firstProvider;
    }
}
