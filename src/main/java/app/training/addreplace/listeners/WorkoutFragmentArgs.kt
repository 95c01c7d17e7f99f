/*
 * Rebuilds the workout screen's arguments from a navigation Bundle and requires all six keys to be
 * present. Keys are checked in declaration order, and the first missing one throws
 * IllegalArgumentException naming that key. Title, subtitle and objective must also be non-null.
 * urlWorkout may hold null as long as its key exists, and the two Int values are taken as stored.
 */
package app.training.addreplace.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

data class WorkoutFragmentArgs(
    val title: String,
    val subtitle: String,
    val objective: String,
    val urlWorkout: String?,
    val numberWeek: Int,
    val numberDay: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkoutFragmentArgs {
            bundle.setClassLoader(WorkoutFragmentArgs::class.java.classLoader)
            val __title: String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }

            val __subtitle: String?
            if (bundle.containsKey("subtitle")) {
                __subtitle = bundle.getString("subtitle")
                if (__subtitle == null) {
                    throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
            }

            val __objective: String?
            if (bundle.containsKey("objective")) {
                __objective = bundle.getString("objective")
                if (__objective == null) {
                    throw IllegalArgumentException("Argument \"objective\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"objective\" is missing and does not have an android:defaultValue")
            }

            // Unlike the other strings, urlWorkout accepts a key mapped to null. Callers must
            // still put the key when there is no URL, or construction fails.
            val __urlWorkout: String?
            if (bundle.containsKey("urlWorkout")) {
                __urlWorkout = bundle.getString("urlWorkout")
            } else {
                throw IllegalArgumentException("Required argument \"urlWorkout\" is missing and does not have an android:defaultValue")
            }

            val __numberWeek: Int
            // containsKey is checked because getInt returns 0 for a missing key, which could not
            // otherwise be told apart from a stored week 0.
            if (bundle.containsKey("numberWeek")) {
                __numberWeek = bundle.getInt("numberWeek")
            } else {
                throw IllegalArgumentException("Required argument \"numberWeek\" is missing and does not have an android:defaultValue")
            }

            val __numberDay: Int
            // The same rule applies to numberDay: a Bundle that holds numberWeek 3 but no
            // numberDay throws here instead of producing day 0.
            if (bundle.containsKey("numberDay")) {
                __numberDay = bundle.getInt("numberDay")
            } else {
                throw IllegalArgumentException("Required argument \"numberDay\" is missing and does not have an android:defaultValue")
            }

            return WorkoutFragmentArgs(
                __title,
                __subtitle,
                __objective,
                __urlWorkout,
                __numberWeek,
                __numberDay
            )
        }
    }
}
