/*
 * Pairs a loading dialog with a timeout on the main thread. show posts the same runnable that
 * dismiss removes, so each timer has at most one pending timeout.
 */
package app.common.livedata

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import app.dialog.listeners.LoadingDialogFragment

/**
 * Shows a loading dialog in [fragmentManager] and dismisses it by itself after [seconds], so a
 * request that never answers cannot leave the screen blocked.
 */
class DialogTimer(private val fragmentManager: FragmentManager, private val seconds: Long) {

    private val handler = Handler(Looper.getMainLooper())
    private val timeout = RunTaskRunnable(this)
    private var dialog: LoadingDialogFragment? = null

    /** Shows the dialog, replacing one already shown by this timer, and starts the timeout. */
    fun show() {
        // Clears any pending timeout and any earlier dialog first, so a second show leaves neither
        // two dialogs nor two timers.
        dismiss()
        dialog = LoadingDialogFragment().also { it.show(fragmentManager, TAG) }
        // Converts seconds to milliseconds; for example, 15 gives 15000.
        handler.postDelayed(timeout, seconds * 1000)
    }

    /** Stops the timeout and dismisses the dialog if it is shown. */
    fun dismiss() {
        handler.removeCallbacks(timeout)
        dialog?.dismissAllowingStateLoss()
        // Dropped so that a repeated dismiss does nothing further.
        dialog = null
    }

    companion object {
        private const val TAG = "DialogTimer"
    }
}
