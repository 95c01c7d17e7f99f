/*
 * Carries the health test screen's argument through a Bundle as one serialized value:
 * writeToParcel writes the whole object and CREATOR reads it back with a cast. So nameTest and
 * typeHealthTest travel together, no field order has to match, and ProgressProfileOptionsType must
 * itself be Serializable for the write to succeed.
 */
package com.zalnerix.common.entities.uimodel.healthtest

import android.os.Parcel
import android.os.Parcelable
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import java.io.Serializable

/**
 * Navigation argument of the health test screen; a null nameTest falls back to the type's own
 * label. Parcelable, written as its serialized form, and Serializable.
 */
data class HealthTestArguments(
    val nameTest: String? = null,
    val typeHealthTest: ProgressProfileOptionsType
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HealthTestArguments> {
            override fun createFromParcel(parcel: Parcel): HealthTestArguments =
                parcel.readSerializable() as HealthTestArguments

            override fun newArray(size: Int): Array<HealthTestArguments?> = arrayOfNulls(size)
        }
    }
}
