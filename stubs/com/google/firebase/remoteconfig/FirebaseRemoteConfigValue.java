// Stand-in for Firebase Remote Config's value (see FirebaseRemoteConfig): a string and its source.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value;
    }

    public long asLong() {
        return source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC ? 0L : Long.parseLong(value.trim());
    }

    /**
     * Only "true" and "1" count as true here, and other text gives false; Firebase also accepts
     * words such as yes or on, and throws on text it cannot read.
     */
    public boolean asBoolean() {
        return value.trim().equalsIgnoreCase("true") || value.trim().equals("1");
    }

    public int getSource() {
        return source;
    }
}
