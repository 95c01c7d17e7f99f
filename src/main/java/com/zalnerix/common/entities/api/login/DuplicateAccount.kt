/*
 * Moves one account choice through an Android Parcel by hand. writeToParcel writes the seven
 * fields in constructor order, and createFromParcel reads them back in that same order, so adding
 * or moving a field means changing both places together.
 */
package com.zalnerix.common.entities.api.login

import android.os.Parcel
import android.os.Parcelable

/**
 * One account and center pair of a login; Parcelable so the list can go to the account selector.
 */
data class DuplicateAccount(
    val idUser: Int,
    val name: String,
    val photo: String?,
    val token: String,
    val centerId: Int,
    val centerName: String,
    val codeLanguage: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idUser)
        parcel.writeString(name)
        parcel.writeString(photo)
        parcel.writeString(token)
        parcel.writeInt(centerId)
        parcel.writeString(centerName)
        parcel.writeString(codeLanguage)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DuplicateAccount> {
        /**
         * readString returns a nullable value, so name, token and centerName take an elvis
         * fallback, while photo and codeLanguage pass through as nullable.
         */
        override fun createFromParcel(parcel: Parcel): DuplicateAccount = DuplicateAccount(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString()
        )

        override fun newArray(size: Int): Array<DuplicateAccount?> = arrayOfNulls(size)
    }
}
