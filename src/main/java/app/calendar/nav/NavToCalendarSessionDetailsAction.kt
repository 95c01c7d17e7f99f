/*
 * Navigation directions to the calendar session details action. They carry a Session and two image
 * strings that may be null, stored under the keys CalendarExerciseListDetailsArgs.fromBundle
 * reads. equals and hashCode both use all three values, so two actions with equal arguments are
 * equal.
 */
package app.calendar.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.Session
import java.io.Serializable

class NavToCalendarSessionDetailsAction(
    val session: Session,
    val urlImage: String?,
    val urlImageBackground: String?
) : NavDirections {
    override fun getActionId(): Int = R.id.nav_to_calendar_session_details

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked first, so a Session that is both Parcelable and Serializable
            // is stored as a Parcelable. A Session that is neither makes every getArguments call
            // throw.
            if (Parcelable::class.java.isAssignableFrom(Session::class.java)) {
                result.putParcelable("session", this.session as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Session::class.java)) {
                result.putSerializable("session", this.session as Serializable)
            } else {
                throw UnsupportedOperationException(Session::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Null strings are still stored under their keys, so the reading side's containsKey
            // checks pass and return null.
            result.putString("urlImage", this.urlImage)
            result.putString("urlImageBackground", this.urlImageBackground)
            return result
        }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NavToCalendarSessionDetailsAction

        if (session != other.session) return false
        if (urlImage != other.urlImage) return false
        if (urlImageBackground != other.urlImageBackground) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination. A null string adds 0, which keeps the hash
        // consistent with equals.
        var result = session.hashCode()
        result = 31 * result + (urlImage?.hashCode() ?: 0)
        result = 31 * result + (urlImageBackground?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NavToCalendarSessionDetails(session=$session, urlImage=$urlImage, urlImageBackground=$urlImageBackground)"
    }
}
