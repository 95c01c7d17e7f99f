// Stand-in for com.google.firebase:firebase-crashlytics (FirebaseCrashlytics), which the registry
// does not serve; records nothing.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing is kept; real Crashlytics records it as non-fatal.
     */
    public void recordException(Throwable throwable) {
    }

    public void setCustomKey(String key, String value) {
    }

    public void setCustomKeys(CustomKeysAndValues keysAndValues) {
    }
}
