// Stand-in for com.google.firebase:firebase-analytics (FirebaseAnalytics), which the registry does
// not serve; records nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Discards the event; real Analytics queues it for upload.
     */
    public void logEvent(String name, Bundle params) {
    }
}
