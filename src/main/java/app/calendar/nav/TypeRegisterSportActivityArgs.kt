/*
 * Typed navigation argument holding one required time in milliseconds. fromBundle throws
 * IllegalArgumentException when the timeInMillis key is missing.
 */
package app.calendar.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class TypeRegisterSportActivityArgs(
    val timeInMillis: Long
) : NavArgs {

    override fun toString(): String {
        return "TypeRegisterSportActivityFragmentArgs(timeInMillis=$timeInMillis)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TypeRegisterSportActivityArgs {
            bundle.setClassLoader(TypeRegisterSportActivityArgs::class.java.classLoader)
            val __timeInMillis : Long
            if (bundle.containsKey("timeInMillis")) {
                // A key holding a non-long value makes getLong return 0 instead of throwing.
                __timeInMillis = bundle.getLong("timeInMillis")
            } else {
                throw IllegalArgumentException("Required argument \"timeInMillis\" is missing and does not have an android:defaultValue")
            }
            return TypeRegisterSportActivityArgs(__timeInMillis)
        }
    }
}
