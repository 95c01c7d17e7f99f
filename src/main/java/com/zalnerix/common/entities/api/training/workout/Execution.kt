/*
 * Moves an execution type through a Parcel by writing its id, then its name, and reading them back
 * in that order.
 */
package com.zalnerix.common.entities.api.training.workout

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A way of executing an exercise. Parcelable, as an array of them is a navigation argument, and
 * Serializable, as a list of them travels inside WorkoutDetailsData.
 */
data class Execution(
    val id: Int,
    val name: String
) : Parcelable, Serializable {

    /**
     * Reads id before name to match writeToParcel; a null name comes back as an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    /**
     * This order must stay in step with the secondary constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Execution> {
            override fun createFromParcel(parcel: Parcel): Execution = Execution(parcel)

            override fun newArray(size: Int): Array<Execution?> = arrayOfNulls(size)
        }
    }
}
