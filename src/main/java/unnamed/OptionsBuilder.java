/*
 * Two-step builder contract: apply Settings through configure, then call build.
 */
package unnamed;

public interface OptionsBuilder {
    OptionsBuilder configure(Settings settings);

    Options build();
}
