/*
 * Carries one booking or cancelling request across navigation as a single serialized value; only
 * name, type and duration must be given non-null.
 */
package com.zalnerix.common.entities.uimodel.timetablebooking

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A task to book or cancel with a staff member. Parcelable, written as its serialized form, and
 * Serializable, as it is a navigation argument.
 */
data class BookingAction(
    val idTask: Int?,
    val idMemberGroupTask: Int?,
    val idStaffAssignTask: Int? = null,
    val name: String,
    val description: String?,
    val type: BookingActionType,
    val urlPhoto: String? = null,
    val duration: Int,
    val color: String?
) : Parcelable, Serializable {

    /**
     * Java serialization of the whole object works because every field is a String, an Int or an
     * enum, all Serializable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingAction> {
            // Reads back the one value writeToParcel wrote; the cast expects exactly that object.
            override fun createFromParcel(parcel: Parcel): BookingAction =
                parcel.readSerializable() as BookingAction

            override fun newArray(size: Int): Array<BookingAction?> = arrayOfNulls(size)
        }
    }
}
