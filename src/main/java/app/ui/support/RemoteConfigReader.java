package app.ui.support;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

public final class RemoteConfigReader {

    // The activated value (source 2), else the default (source 1), else "" (source 0), never null.
    public static final FirebaseRemoteConfigValue getRemoteValue(String key) {
        return FirebaseRemoteConfig.getInstance().getValue(key);
    }
}
