// Replacement for the remote config server (firebase-config is not served): fetchAndActivate
// reads the values from the properties file that the system property "qrcode.remoteconfig"
// names and makes them the active ones; a missing setting or file fails the task and keeps the
// values that were active.
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.Reader;
import java.util.Properties;

public final class RemoteConfig {
    public static final String FILE_PROPERTY = "qrcode.remoteconfig";
    public static final RemoteConfig INSTANCE = new RemoteConfig();

    public RemoteConfigSettings settings = new RemoteConfigSettings.Builder().build();
    public Properties active = new Properties();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
        this.settings = settings;
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(() -> {
            String path = System.getProperty(FILE_PROPERTY);
            if (path == null) {
                throw new FileNotFoundException("no " + FILE_PROPERTY + " set");
            }
            Properties fetched = new Properties();
            try (Reader reader = new FileReader(path)) {
                fetched.load(reader);
            }
            boolean changed = !fetched.equals(active);
            active = fetched;
            return changed;
        });
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(active.getProperty(key, "false").trim());
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(active.getProperty(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
