/*
 * Carries the diet screen's state through an Android Parcel by hand. writeToParcel and CREATOR's
 * createFromParcel must handle the same four values in the same order.
 */
package com.zalnerix.common.entities.api.diet

import android.os.Parcel
import android.os.Parcelable

/**
 * The diet screen's argument. The menu travels in the parcel as a Serializable.
 */
data class DietViewData(
    val menuDiet: MenuDietDay? = null,
    val dietPosition: Int = 0,
    val requestLOPD: Boolean = false,
    val generateDiet: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(menuDiet)
        parcel.writeInt(dietPosition)
        // Booleans are written as ints, 1 for true and 0 for false, and are read back with
        // readInt() == 1.
        parcel.writeInt(if (requestLOPD) 1 else 0)
        parcel.writeInt(if (generateDiet) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DietViewData> {
        /**
         * A null menu written by writeSerializable comes back as null through the nullable cast.
         */
        override fun createFromParcel(parcel: Parcel): DietViewData = DietViewData(
            parcel.readSerializable() as MenuDietDay?,
            parcel.readInt(),
            parcel.readInt() == 1,
            parcel.readInt() == 1
        )

        override fun newArray(size: Int): Array<DietViewData?> = arrayOfNulls(size)
    }
}
