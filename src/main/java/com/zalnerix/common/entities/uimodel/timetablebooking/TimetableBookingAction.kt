/*
 * Carries a schedule to open across navigation as one serialized value. As a plain open class, not
 * a data class, two actions are equal only when they are the same object.
 */
package com.zalnerix.common.entities.uimodel.timetablebooking

import android.os.Parcel
import android.os.Parcelable
import com.zalnerix.common.entities.api.booking.Schedule
import java.io.Serializable

/**
 * Opens the timetable on a date with one schedule selected; Details opens an already booked
 * schedule. Parcelable, written as its serialized form, and Serializable, as it is a navigation
 * argument; Details needs its Schedule to be Serializable.
 */
open class TimetableBookingAction(
    val idSchedule: Int,
    val date: String?
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimetableBookingAction> {
            // Java serialization rebuilds the runtime class, so a Details written here comes back
            // as Details and can be told apart with is.
            override fun createFromParcel(parcel: Parcel): TimetableBookingAction =
                parcel.readSerializable() as TimetableBookingAction

            override fun newArray(size: Int): Array<TimetableBookingAction?> = arrayOfNulls(size)
        }
    }

    class Details(val schedule: Schedule) : TimetableBookingAction(schedule.id, null)
}
