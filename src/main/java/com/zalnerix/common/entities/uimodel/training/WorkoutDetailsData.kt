/*
 * Carries what the workout details screen needs across navigation as one serialized value.
 * exercise, title and the two flags must be given; the rest default to empty lists or false.
 */
package com.zalnerix.common.entities.uimodel.training

import android.os.Parcel
import android.os.Parcelable
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.workout.Execution
import java.io.Serializable

/**
 * Navigation argument of the workout details screen: the exercise, its executions and past
 * series, and which parts of the screen are shown.
 * Parcelable, written as its serialized form, and Serializable.
 */
data class WorkoutDetailsData(
    val exercise: Exercise,
    val title: String,
    val finishedSession: Boolean,
    val showInformation: Boolean,
    val executions: List<Execution> = emptyList(),
    val series: List<HistoricalSession> = emptyList(),
    val isEditable: Boolean = false,
    val hideValidate: Boolean = false,
    val hideEditCompontents: Boolean = false
) : Parcelable, Serializable {

    /**
     * Writes with Java serialization, so Exercise, Execution, HistoricalSession and the lists
     * passed in must all be Serializable, or the write throws.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkoutDetailsData> {
            // Returns a fresh object equal to the written one; the lists in it are new instances.
            override fun createFromParcel(parcel: Parcel): WorkoutDetailsData =
                parcel.readSerializable() as WorkoutDetailsData

            override fun newArray(size: Int): Array<WorkoutDetailsData?> = arrayOfNulls(size)
        }
    }
}
