/*
 * Shows a non-cancelable two-button confirmation built from the data passed to newInstance. Cancel
 * calls onCancelClick and accept calls onActionClick on the optional listener, and either one then
 * dismisses.
 */
package app.dialog.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.proyecto.be24fit.R
import kotlinx.android.synthetic.main.dialog_layout_confirmation.*

class InfoDialogFragment : DialogFragment() {

    // Held as a field, not in arguments, so after the system recreates the fragment it is null and
    // onViewCreated dismisses the dialog at once.
    private var data: DialogConfirmationData? = null

    companion object {
        fun newInstance(data: DialogConfirmationData): InfoDialogFragment {
            return InfoDialogFragment().apply {
                this.data = data
            }
        }

        const val DEFAULT_CODE = 0
    }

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
            // Null texts leave the layout's default labels in place.
            current.cancelText?.let { btn_cancel.text = it }
            current.acceptText?.let { btn_accept.text = it }
            // The listener runs before dismiss, so it is called while the fragment is still
            // attached.
            btn_cancel.setOnClickListener {
                current.listener?.onCancelClick()
                dismiss()
            }

            btn_accept.setOnClickListener {
                current.listener?.onActionClick()

                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
