/*
 * Attaches string key-value pairs to a non-fatal Crashlytics report.
 */
package app.viewmodel

import android.content.Context
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records an exception in Crashlytics with the given custom keys attached to the report.
 */
object CrashlyticsTool {

    fun reportException(context: Context, exception: Exception, map: Map<String, String>) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        val customKeys = CustomKeysAndValues.Builder()
        map.forEach { (key, value) -> customKeys.putString(key, value) }
        // Keys are set first so that the exception recorded next carries them. An empty map adds
        // no keys.
        crashlytics.setCustomKeys(customKeys.build())
        crashlytics.recordException(exception)
    }
}
