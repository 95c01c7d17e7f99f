/*
 * Carries the onboarding flow setup through a Parcel by serializing itself whole. Every field has
 * a default, so it can be built with no arguments.
 */
package com.zalnerix.common.entities.uimodel.braveVan

import android.os.Parcel
import android.os.Parcelable
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

/**
 * Navigation argument of the onboarding screens: either a booking action to show or the task
 * list; openHomeActivity opens home when the flow ends.
 * Parcelable, written as its serialized form, and Serializable.
 */
data class BraveVanConfigData(
    val openHomeActivity: Boolean = false,
    val bookingAction: BookingAction? = null,
    val onBookingActionList: OnBoardingTaskList? = null
) : Parcelable, Serializable {

    /**
     * Writes one serialized value, which also serializes bookingAction and onBookingActionList
     * when they are set.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BraveVanConfigData> {
            // Rebuilds a new instance from the serialized value and casts it back, so the Parcel
            // must hold what writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel): BraveVanConfigData =
                parcel.readSerializable() as BraveVanConfigData

            override fun newArray(size: Int): Array<BraveVanConfigData?> = arrayOfNulls(size)
        }
    }
}
