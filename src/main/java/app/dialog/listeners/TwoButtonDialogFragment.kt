/*
 * Shows a non-cancelable confirmation on the two-button layout with the cancel button hidden. The
 * only way out is accept, which calls onConfirm and then dismisses.
 */
package app.dialog.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.proyecto.be24fit.R
import kotlinx.android.synthetic.main.dialog_layout_confirmation.*

class TwoButtonDialogFragment : DialogFragment() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    // Assign before showing. It lives only in this field, so an instance the system recreates
    // finds it null and dismisses itself.
    var data: DialogObligationData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_layout_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val current = data
        if (current == null) {
            dismiss()
        } else {
            dialog_title.text = current.title
            dialog_message.text = current.message
            // A null acceptText keeps the layout's label; cancelText is never shown.
            current.acceptText?.let { btn_accept.text = it }
            btn_cancel.visibility = View.GONE
            btn_accept.setOnClickListener {
                current.listener?.onConfirm()

                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
