package app.ui.support;

import c.g.c.w.o.p_2;

import org.json.JSONException;

public final class RemoteConfigReader {

    // 等同 Firebase.remoteConfig.getValue(key): 先查 e_2 的設定, 找不到再查 f 的設定
    public static final p_2 getRemoteValue(String key) {
        c.g.c.w.o.m_2 handler = c.g.a.c.w.d.v0(c.g.c.u.a.a).h;
        c.g.c.w.o.f firstConfigs = c.g.c.w.o.m_2.a(handler.e_2);
        String fallbackValue = null;
        String firstValue;
        if (firstConfigs != null) {
            // A missing key makes getString throw JSONException, which counts as absent.
            try {
                firstValue = firstConfigs.c.getString(key);
            } catch (JSONException e) {
                firstValue = null;
            }
        } else {
            firstValue = null;
        }
        // Source codes: 2 for a hit in e_2, 1 for f, 0 for neither.
        p_2 value;
        if (firstValue != null) {
            c.g.c.w.o.f configs = c.g.c.w.o.m_2.a(handler.e_2);
            if (configs != null) {
                // Listeners in c_5 are notified only on an e_2 hit, each on executor d, while the
                // c_5 lock is held.
                synchronized (handler.c_5) {
                    for (c.g.a.b.b.k.b<String, c.g.c.w.o.f> listener : handler.c_5) {
                        handler.d.execute(new c.g.c.w.o.l_2(listener, key, configs));
                    }
                }
            }
            value = new p_2(firstValue, 2);
        } else {
            c.g.c.w.o.f fallbackConfigs = c.g.c.w.o.m_2.a(handler.f);
            if (fallbackConfigs != null) {
                try {
                    fallbackValue = fallbackConfigs.c.getString(key);
                } catch (JSONException e) {}
            }
            if (fallbackValue != null) {
                value = new p_2(fallbackValue, 1);
            } else {
                String.format("No value of type '%s' exists for parameter key '%s'.", "FirebaseRemoteConfigValue", key);
                // A miss in both returns an empty string with code 0, never null.
                value = new p_2("", 0);
            }
        }
        return value;
    }
}
