/*
 * Carries a booking error's code, message and two optional action strings between Android
 * components as a Parcelable.
 */
package app.booking.hub

import android.os.Parcel
import android.os.Parcelable

data class BookingException(
    val code: Int,
    val msg: String?,
    val actionFee: String?,
    val actionCredits: String?
) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them, an int then three strings;
     * changing one order without the other corrupts every field.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(code)
        writeString(msg)
        writeString(actionFee)
        writeString(actionCredits)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcel lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BookingException> = object : Parcelable.Creator<BookingException> {
            override fun createFromParcel(source: Parcel): BookingException = BookingException(source)
            override fun newArray(size: Int): Array<BookingException?> = arrayOfNulls(size)
        }
    }
}
