/*
 * Carries one onboarding task through Android's Parcel as well as through Java serialization. The
 * secondary constructor reads the ten fields in the order writeToParcel writes them, four ints and
 * six strings in a fixed mix. For example, duration, the fifth value, must stay an int read right
 * after description, so adding or moving a field means changing both places together.
 */
package com.zalnerix.common.entities.api.onboarding

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One onboarding task of the member. state is a BraveVanActionType id; the dates are
 * "yyyy-MM-dd'T'HH:mm:ss" and only the one that matches the state is set. Parcelable, as an
 * array of tasks is a navigation argument, and Serializable, as a task list travels inside
 * BraveVanConfigData.
 */
data class OnBoardingTask(
    val idTask: Int,
    val idMemberGroupTask: Int,
    val name: String,
    val description: String?,
    val duration: Int,
    val state: Int,
    val color: String?,
    val dateRecommended: String?,
    val dateTimeScheduled: String?,
    val dateValidated: String?
) : Parcelable, Serializable {

    /**
     * readString is nullable, so name takes an elvis fallback, while description, color and the
     * three dates stay null when absent.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idTask)
        parcel.writeInt(idMemberGroupTask)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(duration)
        parcel.writeInt(state)
        parcel.writeString(color)
        parcel.writeString(dateRecommended)
        parcel.writeString(dateTimeScheduled)
        parcel.writeString(dateValidated)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Exposes CREATOR as a static field of OnBoardingTask, which the Parcelable framework
         * looks up by reflection; without it, unparceling would fail.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnBoardingTask> {
            override fun createFromParcel(parcel: Parcel): OnBoardingTask = OnBoardingTask(parcel)

            override fun newArray(size: Int): Array<OnBoardingTask?> = arrayOfNulls(size)
        }
    }
}
