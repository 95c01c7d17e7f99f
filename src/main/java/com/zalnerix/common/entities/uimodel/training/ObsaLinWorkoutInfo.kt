/*
 * Carries one session's exercise list across navigation as one serialized value. The alias getters
 * return the same values, the exercises ArrayList included, and stay out of equals and copy.
 */
package com.zalnerix.common.entities.uimodel.training

import android.os.Parcel
import android.os.Parcelable
import com.zalnerix.common.entities.api.training.Exercise
import java.io.Serializable

/**
 * Navigation argument of the exercise list: the session title, its images and every exercise of
 * its warm up, main and calm down parts. The list screen reads the same values as id, session,
 * urlImage, urlImageBackground and listExercise.
 * Parcelable, written as its serialized form, and Serializable.
 */
data class ObsaLinWorkoutInfo(
    val idWorkout: Int,
    val goalText: String,
    val titleWorkout: String,
    val imagePathWorkout: String?,
    val exercises: ArrayList<Exercise>,
    val urlImageGoalBackground: String?
) : Parcelable, Serializable {

    /**
     * Writes with Java serialization, so Exercise and everything it holds must be Serializable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObsaLinWorkoutInfo> {
            // Gives back a new object with its own exercises list, equal to the one written but
            // not the same.
            override fun createFromParcel(parcel: Parcel): ObsaLinWorkoutInfo =
                parcel.readSerializable() as ObsaLinWorkoutInfo

            override fun newArray(size: Int): Array<ObsaLinWorkoutInfo?> = arrayOfNulls(size)
        }
    }

    val id: Int
        get() = idWorkout

    val session: String
        get() = titleWorkout

    val urlImage: String?
        get() = imagePathWorkout

    val urlImageBackground: String?
        get() = urlImageGoalBackground

    /**
     * Edits through listExercise change exercises, as both are the same ArrayList.
     */
    val listExercise: ArrayList<Exercise>
        get() = exercises
}
