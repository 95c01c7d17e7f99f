/*
 * When the result dialog is dismissed, asks the create-password screen's view model to navigate
 * onward.
 */
package app.login.ui

import app.dialog.listeners.ResultDialogFragment
import com.zalnerix.login.fragment.CreateNewPasswordFragment

internal class CreateNewPasswordNavigator(
    private val fragment: CreateNewPasswordFragment
) : ResultDialogFragment.Dismissable {
    override fun onDismiss() {
        fragment.viewModel.navigateAfterCreatingPassword()
    }
}
