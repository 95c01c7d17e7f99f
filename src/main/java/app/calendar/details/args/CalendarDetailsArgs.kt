/*
 * Reads the arguments for the calendar details screen from a navigation Bundle. fromBundle
 * requires logType and throws IllegalArgumentException when it is absent. Session, exercise and
 * both image URLs fall back to null when their keys are missing.
 */
package app.calendar.details.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session
import java.io.Serializable

data class CalendarDetailsArgs(
    val logType: Int,
    val session: Session?,
    val exercise: Exercise?,
    val urlImage: String?,
    val urlImageBackground: String?
) : NavArgs {
    override fun toString(): String {
        return "CalendarDetailsActivityArgs(logType=" + this.logType + ", session=" + this.session + ", exercise=" + this.exercise + ", urlImage=" + this.urlImage + ", urlImageBackground=" + this.urlImageBackground + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CalendarDetailsArgs {
            var session: Session?
            bundle.classLoader = CalendarDetailsArgs::class.java.classLoader
            if (bundle.containsKey("logType")) {
                val logType: Int = bundle.getInt("logType")
                if (bundle.containsKey("session")) {
                    // Checks the declared class at runtime, not the stored value; a stored value
                    // of another class still fails at the cast below with ClassCastException.
                    if (!Parcelable::class.java.isAssignableFrom(Session::class.java) &&
                        !Serializable::class.java.isAssignableFrom(Session::class.java)
                    ) {
                        throw UnsupportedOperationException(Session::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    session = bundle.get("session") as Session?
                } else {
                    session = null
                }
                var exercise: Exercise?
                if (bundle.containsKey("exercise")) {
                    if (!Parcelable::class.java.isAssignableFrom(Exercise::class.java) &&
                        !Serializable::class.java.isAssignableFrom(Exercise::class.java)
                    ) {
                        throw UnsupportedOperationException(Exercise::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    exercise = bundle.get("exercise") as Exercise?
                } else {
                    exercise = null
                }
                // Image URLs are read with getString, so a key that holds a non-String value gives
                // null instead of an exception.
                return CalendarDetailsArgs(logType, session, exercise,
                    if (bundle.containsKey("urlImage")) bundle.getString("urlImage") else null,
                    if (bundle.containsKey("urlImageBackground")) bundle.getString(
                            "urlImageBackground"
                        ) else null)
            }
            throw IllegalArgumentException("Required argument \"logType\" is missing and does not have an android:defaultValue")
        }
    }
}
