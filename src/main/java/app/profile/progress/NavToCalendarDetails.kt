/*
 * Navigation directions to the calendar details destination, carrying a log type, an optional
 * session and exercise, and two optional image URLs as Bundle arguments. Because it is a data
 * class, two instances with the same values are equal.
 */
package app.profile.progress

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session
import java.io.Serializable

data class NavToCalendarDetails(
    val logType: Int,
    val session: Session?,
    val exercise: Exercise?,
    val urlImage: String?,
    val urlImageBackground: String?
) : NavDirections {

    override fun getActionId() = R.id.nav_to_calendar_details
    override fun getArguments(): Bundle {
        return Bundle().apply {
            this.putInt("logType", logType)
            // Picks the Bundle method from the declared class of Session, not from the value. A
            // null session is still stored under its key as null. If Session were neither
            // Parcelable nor Serializable, the "session" key would be left out entirely. The same
            // rule holds for "exercise" below.
            if (Parcelable::class.java.isAssignableFrom(Session::class.java)) {
                this.putParcelable("session", this@NavToCalendarDetails.session as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Session::class.java)) {
                this.putSerializable("session", this@NavToCalendarDetails.session as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Exercise::class.java)) {
                this.putParcelable("exercise", this@NavToCalendarDetails.exercise as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Exercise::class.java)) {
                this.putSerializable("exercise", this@NavToCalendarDetails.exercise as Serializable?)
            }
            // A null URL is stored as a null string, so the key is always present.
            this.putString("urlImage", this@NavToCalendarDetails.urlImage)
            this.putString("urlImageBackground", this@NavToCalendarDetails.urlImageBackground)
        }
    }
}
