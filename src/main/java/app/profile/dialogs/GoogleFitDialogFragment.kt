package app.profile.dialogs

import androidx.fragment.app.DialogFragment

/**
 * Dialog to connect Google Fit; [callback] is told when it closes after a successful save.
 */
class GoogleFitDialogFragment : DialogFragment() {

    interface DialogCallback {
        fun onDismissed()
    }

    @JvmField
    var callback: DialogCallback? = null

    fun setCallback(callback: DialogCallback) {
        this.callback = callback
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
