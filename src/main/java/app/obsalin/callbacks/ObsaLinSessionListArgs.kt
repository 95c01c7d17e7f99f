/*
 * Holds the workout header id passed to the session list screen, read from the Bundle key
 * "idWorkoutHeader". A missing key throws IllegalArgumentException.
 */
package app.obsalin.callbacks

import android.os.Bundle
import androidx.navigation.NavArgs

data class ObsaLinSessionListArgs(val idWorkoutHeader: Int) : NavArgs {
    override fun toString(): String = "ObsaLinSessionListFragmentArgs(idWorkoutHeader=$idWorkoutHeader)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ObsaLinSessionListArgs {
            bundle.classLoader = ObsaLinSessionListArgs::class.java.classLoader
            val __idWorkoutHeader : Int
            if (bundle.containsKey("idWorkoutHeader")) {
                // getInt never returns null, and a key that holds a non-Int value yields 0 rather
                // than an error.
                __idWorkoutHeader = bundle.getInt("idWorkoutHeader")
            } else {
                throw IllegalArgumentException("Required argument \"idWorkoutHeader\" is missing and does not have an android:defaultValue")
            }
            return ObsaLinSessionListArgs(__idWorkoutHeader)
        }
    }
}
