/*
 * Typed navigation arguments: a required Session plus two image strings that may hold null.
 * fromBundle checks session, then urlImage, then urlImageBackground. A missing key throws
 * IllegalArgumentException at the first one it finds.
 */
package app.calendar.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Session
import java.io.Serializable

data class CalendarExerciseListDetailsArgs(
    val session: Session,
    val urlImage: String?,
    val urlImageBackground: String?
) : NavArgs {

    override fun toString(): String {
        return "CalendarExerciseListDetailsFragmentArgs(session=$session, urlImage=$urlImage, urlImageBackground=$urlImageBackground)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CalendarExerciseListDetailsArgs {
            // Sets the bundle's class loader so the Session stored inside can be unmarshalled with
            // this app's classes.
            bundle.setClassLoader(CalendarExerciseListDetailsArgs::class.java.classLoader)
            val __session : Session?
            if (bundle.containsKey("session")) {
                // Runs at runtime on the Session class itself. If Session is neither Parcelable
                // nor Serializable, reading fails even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(Session::class.java) ||
                        Serializable::class.java.isAssignableFrom(Session::class.java)) {
                    __session = bundle.get("session") as Session?
                } else {
                    throw UnsupportedOperationException(Session::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected too, because session cannot be null.
                if (__session == null) {
                    throw IllegalArgumentException("Argument \"session\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"session\" is missing and does not have an android:defaultValue")
            }
            val __urlImage : String?
            if (bundle.containsKey("urlImage")) {
                // The key must exist, but its value may be null. getString passes a null straight
                // through, so a missing key and a null value are treated differently.
                __urlImage = bundle.getString("urlImage")
            } else {
                throw IllegalArgumentException("Required argument \"urlImage\" is missing and does not have an android:defaultValue")
            }
            val __urlImageBackground : String?
            if (bundle.containsKey("urlImageBackground")) {
                __urlImageBackground = bundle.getString("urlImageBackground")
            } else {
                throw IllegalArgumentException("Required argument \"urlImageBackground\" is missing and does not have an android:defaultValue")
            }
            return CalendarExerciseListDetailsArgs(__session, __urlImage, __urlImageBackground)
        }
    }
}
