/*
 * One shared, eagerly created instance holding a mutable ads flag, false until setEnabled is
 * called.
 */
package unnamed;

/**
 * Whether the app shows ads.
 */
public final class AdsManager {
    public static final AdsManager INSTANCE = new AdsManager();

    public boolean enabled;

    public static AdsManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
