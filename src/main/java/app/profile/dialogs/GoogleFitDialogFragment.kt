/*
 * Dialog that confirms connecting the fitness service. It shares ProfileProgressViewModel with the
 * Progress screen beside it and watches that model's saveResult, handing fresh results to
 * SaveResultObserver. The buttons, the close icon and the inline snackbar each get a listener
 * object that holds this fragment.
 */
package app.profile.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.profile.avatar.FitPermissionViewModel
import app.profile.avatar.ProfileProgressViewModel
import app.profile.progress.ProgressProfileFragment
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ViewModelOwner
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

    /** The Progress screen's (the dialog stands beside it): its onResume registers the device once Google grants the permissions. */
    val viewModel by viewModel<ProfileProgressViewModel>(owner = {
        ViewModelOwner.from(parentFragmentManager.fragments.first { it is ProgressProfileFragment })
    })

    /** Asks Google for the fitness permissions; the Progress screen, resumed, acts on the answer. */
    val permissionViewModel by viewModel<FitPermissionViewModel> { parametersOf(this) }

    /**
     * This stores into the same field as assigning callback directly.
     */
    fun setCallback(callback: DialogCallback) {
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_google_fit, container, false)

    /**
     * Reading viewModel here resolves it for the first time, so a ProgressProfileFragment must
     * already be in parentFragmentManager or first() throws NoSuchElementException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The registration's result decides whether the dialog closes; one from before it opened does not.
        var stale = viewModel.saveResult.value != null
        // LiveData gives a new observer its current value at once. When saveResult already held a
        // value, such as an earlier save result, stale swallows that first delivery and every
        // later value goes to SaveResultObserver. With viewLifecycleOwner, delivery stops when the
        // dialog's view is destroyed.
        viewModel.saveResult.observe(viewLifecycleOwner) { if (stale) stale = false else SaveResultObserver(this).onChanged(it) }
        view.findViewById<View>(R.id.btn_confirm_google_fit).setOnClickListener(ConfirmClickListener(this))
        view.findViewById<View>(R.id.btn_cancel_google_fit).setOnClickListener(CancelClickListener(this))
        view.findViewById<View>(R.id.iv_close_google_fit).setOnClickListener(DismissClickListener(this))
        // The snackbar's own button gets both the snackbar view and this fragment.
        val customSnackbar = view.findViewById<View>(R.id.custom_snackbar_google_fit)
        customSnackbar.findViewById<View>(R.id.btn_snackbar_google_fit)
            .setOnClickListener(SnackbarDismissClickListener(customSnackbar, this))
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
