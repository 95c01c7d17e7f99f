/*
 * Carries the sign up data between screens through a Parcel by serializing itself whole, which
 * needs Preference and Terms to be Serializable too.
 */
package com.zalnerix.common.entities.api.register

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The sign up request, filled step by step: the first screen gives email, language, name and
 * password, the later ones set birthday, gender (0 man, 1 woman), height in centimetres and the
 * accepted terms. Parcelable, written as its serialized form, and Serializable, as it travels
 * between the sign up screens.
 */
data class RegisterData(
    var birthday: String? = null,
    val email: String,
    var gender: Int? = null,
    var height: Int? = null,
    val languageId: Int?,
    val name: String,
    val password: String,
    var preference: Preference? = null,
    var terms: Terms? = null
) : Parcelable, Serializable {

    /**
     * The var fields are written as they stand at this call, so changes made to this instance
     * afterwards are not in the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegisterData> {
            // Returns a new instance rebuilt from the serialized form, not the same object that
            // was written.
            override fun createFromParcel(parcel: Parcel): RegisterData =
                parcel.readSerializable() as RegisterData

            override fun newArray(size: Int): Array<RegisterData?> = arrayOfNulls(size)
        }
    }
}
