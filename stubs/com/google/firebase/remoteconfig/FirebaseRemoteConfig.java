// Stand-in for Firebase Remote Config, which is not served here: it keeps the defaults it is given,
// and a fetch activates the values of the .properties file named by the system property
// remoteconfig.file, which plays the published values. Only the members the app calls.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /**
     * Fetches the published values from the remoteconfig.file and activates them in place of the
     * last ones; true when that changed the activated values, false with no file or no change.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        String path = System.getProperty("remoteconfig.file");
        if (path == null || !new File(path).isFile()) return Tasks.forResult(false);
        Properties published = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            published.load(reader);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        Map<String, String> fetched = new HashMap<>();
        for (String key : published.stringPropertyNames()) fetched.put(key, published.getProperty(key));
        if (fetched.equals(activated)) return Tasks.forResult(false);
        activated.clear();
        activated.putAll(fetched);
        return Tasks.forResult(true);
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        if (activated.containsKey(key)) {
            return new FirebaseRemoteConfigValue(activated.get(key), VALUE_SOURCE_REMOTE);
        }
        if (defaults.containsKey(key)) {
            return new FirebaseRemoteConfigValue(defaults.get(key), VALUE_SOURCE_DEFAULT);
        }
        return new FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC);
    }
}
