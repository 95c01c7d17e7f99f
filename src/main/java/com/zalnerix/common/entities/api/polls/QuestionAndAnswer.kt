/*
 * Carries a chosen answer through a Parcel by writing its three fields in a fixed order and
 * reading them back in that same order.
 */
package com.zalnerix.common.entities.api.polls

import android.os.Parcel
import android.os.Parcelable

/**
 * The answer chosen for a question; answer holds the free text, empty for other answers.
 * Parcelable, as it travels in the broadcast that reports a checked answer.
 */
data class QuestionAndAnswer(
    val answer: String,
    val idAnswer: Int,
    val idQuestion: Int
) : Parcelable {

    /**
     * Reads answer, idAnswer and idQuestion in the order writeToParcel wrote them; a null string
     * comes back as an empty answer.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * This order must match the secondary constructor, or idAnswer and idQuestion come back
     * swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(answer)
        parcel.writeInt(idAnswer)
        parcel.writeInt(idQuestion)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionAndAnswer> {
            override fun createFromParcel(parcel: Parcel): QuestionAndAnswer =
                QuestionAndAnswer(parcel)

            override fun newArray(size: Int): Array<QuestionAndAnswer?> = arrayOfNulls(size)
        }
    }
}
