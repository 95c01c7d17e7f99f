/*
 * Holds the single time argument for the register-logs screen, read from a navigation Bundle.
 */
package app.calendar.details.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegisterLogsArgs(val timeInMillis: Long = -1) : NavArgs {
    override fun toString(): String {
        return "RegisterLogsInCalendarActivityArgs(timeInMillis=" + this.timeInMillis + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterLogsArgs {
            bundle.classLoader = RegisterLogsArgs::class.java.classLoader
            // -1 marks an absent timeInMillis, matching the constructor default, so both routes
            // give the same sentinel.
            val timeInMillis = if (bundle.containsKey("timeInMillis")) bundle.getLong("timeInMillis")
                else -1L
            return RegisterLogsArgs(timeInMillis)
        }
    }
}
