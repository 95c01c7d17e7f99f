/*
 * Passes a questionnaire through a Parcel by serializing the whole object, so the Parcel and
 * Serializable paths share one format.
 */
package com.zalnerix.common.entities.api.questionnaire

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A questionnaire of the member; completedOn is empty or null while it is unanswered.
 * Parcelable, written as its serialized form, and Serializable, as the selected one is a
 * navigation argument.
 */
data class StateQuestionnaireItem(
    val idQuestionnaire: Int,
    val name: String,
    val description: String?,
    val completedOn: String?
) : Parcelable, Serializable {

    /**
     * Writes the object as one serialized value; createFromParcel must read it back the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StateQuestionnaireItem> {
            // Casts the deserialized value back, so the Parcel must hold what writeToParcel wrote,
            // or this throws ClassCastException.
            override fun createFromParcel(parcel: Parcel): StateQuestionnaireItem =
                parcel.readSerializable() as StateQuestionnaireItem

            override fun newArray(size: Int): Array<StateQuestionnaireItem?> = arrayOfNulls(size)
        }
    }
}
