/*
 * Carries the add or replace target across navigation as one serialized value. numberDay and
 * numberWeek return dayNumber and week unchanged and, like exercise, stay out of equals and copy
 * as body properties.
 */
package com.zalnerix.common.entities.uimodel.training

import android.os.Parcel
import android.os.Parcelable
import com.zalnerix.common.entities.api.training.Exercise
import java.io.Serializable

/**
 * Where an element is added or replaced: the workout, the part of the session, its day and week,
 * and the exercise being replaced (shareData, read as exercise), null when adding. Parcelable,
 * written as its serialized form, and Serializable, as it is a navigation argument.
 */
data class AddOrReplaceBasicData(
    val idWorkoutHeader: Int,
    val part: Int,
    val dayNumber: Int,
    val week: Int,
    val shareData: Exercise? = null
) : Parcelable, Serializable {

    /**
     * Writes the object with Java serialization; with shareData set, Exercise and everything it
     * holds must be Serializable, or the write throws NotSerializableException.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddOrReplaceBasicData> {
            // Returns a new object equal to the one written, not the same instance.
            override fun createFromParcel(parcel: Parcel): AddOrReplaceBasicData =
                parcel.readSerializable() as AddOrReplaceBasicData

            override fun newArray(size: Int): Array<AddOrReplaceBasicData?> = arrayOfNulls(size)
        }
    }

    val exercise: Exercise?
        get() = shareData

    val numberDay: Int
        get() = dayNumber

    val numberWeek: Int
        get() = week
}
