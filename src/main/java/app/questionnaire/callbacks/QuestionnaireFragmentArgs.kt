/*
 * Navigation arguments for the questionnaire fragment, rebuilt from a Bundle by fromBundle. The
 * single argument is required and must be non-null. A missing key, a null value, or an item type
 * that is neither Parcelable nor Serializable each throws an exception instead of returning a
 * result.
 */
package app.questionnaire.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem
import java.io.Serializable

data class QuestionnaireFragmentArgs(
    val questionnaireSelected: StateQuestionnaireItem
) : NavArgs {

    companion object {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionnaireFragmentArgs {
            // The class loader is set before any read so that the stored item's class can be
            // resolved when the bundle is unpacked.
            bundle.classLoader = QuestionnaireFragmentArgs::class.java.classLoader
            val __questionnaireSelected : StateQuestionnaireItem?
            if (bundle.containsKey("questionnaireSelected")) {
                // This check runs on the class at runtime. Only Parcelable or Serializable types
                // get past it to the untyped get and cast.
                if (Parcelable::class.java.isAssignableFrom(StateQuestionnaireItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(StateQuestionnaireItem::class.java)) {
                    __questionnaireSelected = bundle.get("questionnaireSelected") as StateQuestionnaireItem?
                    if (__questionnaireSelected == null) {
                        throw IllegalArgumentException("Argument \"questionnaireSelected\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(StateQuestionnaireItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"questionnaireSelected\" is missing and does not have an android:defaultValue")
            }
            return QuestionnaireFragmentArgs(__questionnaireSelected)
        }
    }
}
