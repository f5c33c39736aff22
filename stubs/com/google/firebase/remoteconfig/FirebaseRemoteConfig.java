// Stands in for Firebase Remote Config. There is no server: values are the defaults the app or a
// test sets, a fetch finishes successfully with nothing new, and so there is never a fetched set
// to activate.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    static FirebaseRemoteConfig instance;
    final Map<String, Object> defaults = new HashMap<>();

    /**
     * This works without an initialized FirebaseApp, whereas the real getInstance() throws
     * IllegalStateException.
     */
    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setDefaults(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        Task<Void> task = new Task<>();
        task.setResult(true);
        return task;
    }

    public boolean activateFetched() {
        return false;
    }

    /**
     * A key without a value gives the empty string, as the real client does.
     */
    public String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
