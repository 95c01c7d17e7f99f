/*
 * Runs when a result dialog is dismissed. It shows the fragment's countdown dialog, if one exists,
 * then starts the e-mail check in the view model's scope.
 */
package app.login.ui

import app.dialog.listeners.ResultDialogFragment
import androidx.lifecycle.viewModelScope
import com.zalnerix.login.fragment.VerifyEmailFragment
import kotlinx.coroutines.launch

class VerifyEmailRefreshAction(private val fragment: VerifyEmailFragment) :
    ResultDialogFragment.Dismissable {
    override fun onDismiss() {
        fragment.countdownDialog?.show()
        // The check is tied to the view model, not to the dialog, so it continues after the dialog
        // closes.
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.checkEmail()
        }
    }
}
