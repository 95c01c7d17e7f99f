/*
 * Shows a frameless, non-cancelable loading screen in a semi-transparent style. It tints the
 * status bar semi-transparent white while shown and gray when its view is torn down.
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

class LoadingDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogLoadingStyle_SemiTransparent)
        this.isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_loading_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The window must draw its system bar backgrounds for the status bar color set below to
        // take effect.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The getColor overload that takes a theme exists only from API 23; older versions use the
        // deprecated one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.statusBarColor = resources.getColor(R.color.white_semi_transparent, null)
        } else {
            @Suppress("DEPRECATION")
            dialog?.window?.statusBarColor = resources.getColor(R.color.white_semi_transparent)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isStateSaved) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Set before super, because the base class dismisses the dialog and clears it there, after
        // which dialog would be null and this call would do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.statusBarColor = resources.getColor(R.color.gray, null)
        } else {
            @Suppress("DEPRECATION")
            dialog?.window?.statusBarColor = resources.getColor(R.color.gray)
        }
        super.onDestroyView()
    }
}
