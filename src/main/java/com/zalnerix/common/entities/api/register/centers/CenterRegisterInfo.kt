/*
 * Carries the chosen center between sign up screens by serializing the whole object into the
 * Parcel.
 */
package com.zalnerix.common.entities.api.register.centers

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The center chosen for sign up; isImperialMetric is true when the center does not measure in
 * centimetres. Parcelable, written as its serialized form, and Serializable, as it travels
 * between the sign up screens.
 */
data class CenterRegisterInfo(
    val id: Int,
    val name: String,
    val publicToken: String,
    val publicLOPDUrl: String?,
    val isImperialMetric: Boolean
) : Parcelable, Serializable {

    /**
     * Writes one serialized value, which createFromParcel reads back with readSerializable in one
     * step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CenterRegisterInfo> {
            // Casts the read value back, so the Parcel must hold what writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel): CenterRegisterInfo =
                parcel.readSerializable() as CenterRegisterInfo

            override fun newArray(size: Int): Array<CenterRegisterInfo?> = arrayOfNulls(size)
        }
    }
}
