/*
 * Reads the two navigation arguments of the add-or-replace screen out of a Bundle. Both keys are
 * required: a missing action, a missing basicData or a null basicData ends in
 * IllegalArgumentException, so callers get either a complete object or an exception.
 */
package app.training.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

data class AddOrReplaceExerciseActivityArgs(
    val action: Int,
    val basicData: AddOrReplaceBasicData
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOrReplaceExerciseActivityArgs {
            // The class loader is set first so that custom Parcelable or Serializable values in
            // the bundle can be unmarshalled.
            bundle.classLoader = AddOrReplaceExerciseActivityArgs::class.java.classLoader
            val __action : Int
            if (bundle.containsKey("action")) {
                __action = bundle.getInt("action")
            } else {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
            val __basicData : AddOrReplaceBasicData?
            if (bundle.containsKey("basicData")) {
                // This checks the declared class, not the stored value; a class that is neither
                // Parcelable nor Serializable makes the read fail with
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(
                        AddOrReplaceBasicData::class.java
                    ) || Serializable::class.java.isAssignableFrom(
                        AddOrReplaceBasicData::class.java)
                ) {
                    // A value of another type stored under this key fails the cast with
                    // ClassCastException.
                    __basicData = bundle.get("basicData") as AddOrReplaceBasicData?
                } else {
                    throw UnsupportedOperationException(
                        AddOrReplaceBasicData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__basicData == null) {
                    throw IllegalArgumentException("Argument \"basicData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"basicData\" is missing and does not have an android:defaultValue")
            }
            return AddOrReplaceExerciseActivityArgs(
                __action,
                __basicData
            )
        }
    }
}
