/*
 * Moves a past exercise performance through a Parcel field by field: the long, the three ints and
 * the date go in one fixed order.
 */
package com.zalnerix.common.entities.api.training.historical

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One past performance of an exercise; sessions with the same idDetail belong to the same day's
 * series. dateCompleted is UTC "yyyy-MM-dd'T'HH:mm:ss'Z'". Parcelable, as an array of them is a
 * navigation argument, and Serializable, as a list of them travels inside WorkoutDetailsData.
 */
data class HistoricalSession(
    val idDetail: Long,
    val idWorkoutHeader: Int,
    val idExecutionsExercise: Int,
    val platform: Int,
    val dateCompleted: String
) : Parcelable, Serializable {

    /**
     * Reads in the same order writeToParcel writes: idDetail as a long, then three ints, then the
     * date. A null date comes back as an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    /**
     * A field added here must be written at the same position the constructor reads it, or every
     * later value shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(idDetail)
        parcel.writeInt(idWorkoutHeader)
        parcel.writeInt(idExecutionsExercise)
        parcel.writeInt(platform)
        parcel.writeString(dateCompleted)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HistoricalSession> {
            override fun createFromParcel(parcel: Parcel): HistoricalSession =
                HistoricalSession(parcel)

            override fun newArray(size: Int): Array<HistoricalSession?> = arrayOfNulls(size)
        }
    }
}
