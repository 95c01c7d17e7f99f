package app.login.ui

import app.dialog.listeners.ResultDialogFragment
import com.zalnerix.login.fragment.ResetPasswordFragment

internal class ResetPasswordNavigator(
    private val fragment: ResetPasswordFragment
) : ResultDialogFragment.Dismissable {
    /**
     * Closing the result dialog returns to the previous screen; nothing happens if the fragment is
     * detached.
     */
    override fun onDismiss() {
        fragment.activity?.onBackPressed()
    }
}
