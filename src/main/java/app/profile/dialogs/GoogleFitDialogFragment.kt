package app.profile.dialogs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.profile.avatar.FitPermissionViewModel
import app.profile.avatar.ProfileProgressViewModel
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Dialog to connect Google Fit; [callback] is told when it closes after a successful save.
 */
class GoogleFitDialogFragment : DialogFragment() {

    interface DialogCallback {
        fun onDismissed()
    }

    @JvmField
    var callback: DialogCallback? = null

    val viewModel by viewModel<ProfileProgressViewModel>()

    /** Asks Google for the fitness permissions; its answer comes back to this dialog. */
    val permissionViewModel by viewModel<FitPermissionViewModel> { parametersOf(this) }

    fun setCallback(callback: DialogCallback) {
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_google_fit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The registration's result decides whether the dialog closes.
        viewModel.saveResult.observe(viewLifecycleOwner, SaveResultObserver(this))
        // Once the permissions are granted, the device is registered.
        permissionViewModel.permissionResult.observe(viewLifecycleOwner) { granted -> if (granted) viewModel.confirm() }
        view.findViewById<View>(R.id.btn_confirm_google_fit).setOnClickListener(ConfirmClickListener(this))
        view.findViewById<View>(R.id.btn_cancel_google_fit).setOnClickListener(CancelClickListener(this))
        view.findViewById<View>(R.id.iv_close_google_fit).setOnClickListener(DismissClickListener(this))
        val customSnackbar = view.findViewById<View>(R.id.custom_snackbar_google_fit)
        customSnackbar.findViewById<View>(R.id.btn_snackbar_google_fit)
            .setOnClickListener(SnackbarDismissClickListener(customSnackbar, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        permissionViewModel.permissionResult.value = resultCode == Activity.RESULT_OK
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
