package config;

/**
 * Process-wide access to the remote config flags. No remote config service is reached from this
 * build (Firebase Remote Config is not served), so every flag reads as its default value, false.
 */
public class RemoteConfigStore {
    private static final RemoteConfigStore sInstance = new RemoteConfigStore();

    public static RemoteConfigStore getInstance() {
        return sInstance;
    }

    public boolean getBoolean(String key) {
        return false;
    }
}
