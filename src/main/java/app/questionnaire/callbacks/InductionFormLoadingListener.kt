/*
 * When the info dialog finishes, this swaps the form content for the loading layout and starts
 * sending the induction form. requireView throws if the fragment has no view at that point.
 */
package app.questionnaire.callbacks

import android.view.View
import android.widget.LinearLayout
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import app.dialog.listeners.InfoDialog
import com.proyecto.be24fit.R
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment
import kotlinx.coroutines.launch

class InductionFormLoadingListener(
    private val fragment: InductionFormFragment
) : InfoDialog.OnFinishListener {

    override fun onFinish() {
        fragment.requireView().findViewById<LinearLayout>(R.id.layout_content_form).visibility = View.INVISIBLE
        fragment.requireView().findViewById<FrameLayout>(R.id.layout_loading).visibility = View.VISIBLE
        val viewModel = fragment.viewModel
        // The send runs in the view model's scope, so it is tied to the view model's lifetime
        // rather than the fragment view's.
        viewModel.viewModelScope.launch {
            viewModel.sendInductionForm()
        }
    }
}
