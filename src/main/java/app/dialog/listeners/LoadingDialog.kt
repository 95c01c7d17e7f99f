/*
 * Defines a frameless, non-cancelable loading dialog and two interfaces through which other
 * screens show, update and dismiss loading and show results. The dialog inflates a message layout
 * and turns the status bar white while its view exists. It sets the bar to gray again before the
 * view is destroyed. findDialogView lets the owner reach the message line after onCreateView, and
 * it gives null before then or after the view is gone.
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
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen

/**
 * Loading dialog with a message line (R.id.tv_message_loading) that its owner can change while
 * it is shown.
 */
class LoadingDialog : DialogFragment() {

    /** Shows the loading overlay with a message, and hides it. */
    interface Callback {
        fun showLoading(message: String)
        fun hideLoading()
    }

    /** Shows, dismisses and updates the message of a loading dialog owned by someone else. */
    interface Listener {
        fun showLoading()
        fun dismissLoading()
        fun updateMessage(message: String)
        fun dismiss()
        /** Dismisses the loading dialog and shows the result, the screen of that route. */
        fun dismissAndShowResult(route: String, resultData: ResultData)
        fun dismissAndShowResultNotCancelable(type: TypeResultScreen, resultData: ResultData)
        /** Called with the places of a class (TIMETABLE_MAP) once they are loaded. */
        fun showResultNotCancelable(type: TypeResultScreen, places: ArrayList<PlaceReservationInfo>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run in onCreate, before the dialog is built, for the style to take effect.
        setStyle(STYLE_NO_FRAME, R.style.DialogLoadingStyle_White)
        // Users cannot dismiss it, so the code that shows it must also dismiss it.
        this.isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the DialogFragment adds the view itself.
        return inflater.inflate(R.layout.dialog_loading_message_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Required for the statusBarColor set below to take effect.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // getColor with a theme argument exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The window exists by now, since onViewCreated runs after the dialog is created, so
            // the color is applied rather than skipped by the null checks.
            dialog?.window?.statusBarColor = resources.getColor(R.color.white, null)
        } else {
            @Suppress("DEPRECATION")
            dialog?.window?.statusBarColor = resources.getColor(R.color.white)
        }
    }

    /** A view of the dialog's layout, or null before the view exists. */
    fun findDialogView(viewId: Int): View? = view?.findViewById(viewId)

    override fun onDestroyView() {
        // Reset before super.onDestroyView, which dismisses and drops the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Sets gray unconditionally rather than restoring whatever color the window had before
            // onViewCreated.
            dialog?.window?.statusBarColor = resources.getColor(R.color.gray, null)
        } else {
            @Suppress("DEPRECATION")
            dialog?.window?.statusBarColor = resources.getColor(R.color.gray)
        }
        // Called last, so the dialog's window still exists when the color is reset.
        super.onDestroyView()
    }
}
