/*
 * Shows a frameless, non-cancelable loading screen in a white style. It colors the status bar
 * white while its view exists and gray when that view is destroyed.
 */
package app.dialog.listeners

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.proyecto.be24fit.R

/**
 * Custom loading dialog fragment
 */
class LoadingMessageDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogLoadingStyle_White)
        // Back presses and outside taps cannot close it, so whoever shows it must dismiss it.
        this.isCancelable = false
    }

    interface LoadingMessageListener {
        fun onConfirm(message: String)
        fun onCancel()
        fun onDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.dialog_loading_message_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Needed for the window's statusBarColor to be drawn at all.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // API 23 added the getColor overload with a theme; earlier versions fall back to the
        // deprecated form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.statusBarColor = resources.getColor(R.color.white, null)
        } else {
            @Suppress("DEPRECATION")
            dialog?.window?.statusBarColor = resources.getColor(R.color.white)
        }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, which dismisses the dialog and nulls it, leaving no
        // window to recolor afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.statusBarColor = resources.getColor(R.color.gray, null)
        } else {
            @Suppress("DEPRECATION")
            dialog?.window?.statusBarColor = resources.getColor(R.color.gray)
        }
        super.onDestroyView()
    }
}
