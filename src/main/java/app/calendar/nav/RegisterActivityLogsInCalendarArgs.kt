/*
 * Typed navigation arguments holding a sub-filter id and a time in milliseconds. fromBundle
 * rebuilds them from a Bundle. Both keys are required: subFilterId is checked first, and a missing
 * key throws IllegalArgumentException.
 */
package app.calendar.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegisterActivityLogsInCalendarArgs(
    val subFilterId: Int,
    val timeInMillis: Long
) : NavArgs {

    override fun toString(): String {
        return "RegisterActivityLogsInCalendarFragmentArgs(subFilterId=$subFilterId, timeInMillis=$timeInMillis)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterActivityLogsInCalendarArgs {
            bundle.setClassLoader(RegisterActivityLogsInCalendarArgs::class.java.classLoader)
            val __subFilterId : Int
            if (bundle.containsKey("subFilterId")) {
                // containsKey only proves the key exists. If it holds a value of another type,
                // Bundle's getInt gives 0, and getLong below gives 0 the same way.
                __subFilterId = bundle.getInt("subFilterId")
            } else {
                throw IllegalArgumentException("Required argument \"subFilterId\" is missing and does not have an android:defaultValue")
            }
            val __timeInMillis : Long
            if (bundle.containsKey("timeInMillis")) {
                __timeInMillis = bundle.getLong("timeInMillis")
            } else {
                throw IllegalArgumentException("Required argument \"timeInMillis\" is missing and does not have an android:defaultValue")
            }
            return RegisterActivityLogsInCalendarArgs(__subFilterId, __timeInMillis)
        }
    }
}
