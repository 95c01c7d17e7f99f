/*
 * Shows a non-cancelable dialog with a title, a scrollable message and one accept button, built
 * from the data handed to newInstance. Pressing accept calls the listener's onDismiss and then
 * closes the dialog.
 */
package app.dialog.listeners

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.proyecto.be24fit.R
import kotlinx.android.synthetic.main.dialog_layout_confirmation_single_button.*

class DialogFactory : DialogFragment() {

    // Set only by newInstance and kept as a field, not in arguments, so an instance the system
    // recreates has null data and dismisses itself in onViewCreated.
    private var data: DialogConfirmationDataSingleButton? = null

    companion object {
        fun newInstance(data: DialogConfirmationDataSingleButton): DialogFactory {
            return DialogFactory().apply {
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
        return inflater.inflate(R.layout.dialog_layout_confirmation_single_button, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val current = data
        if (current == null) {
            dismiss()
        } else {
            dialog_title.text = current.title
            dialog_message.text = current.message
            // Lets a message longer than the text view scroll inside it.
            dialog_message.movementMethod = ScrollingMovementMethod()
            // A null acceptText keeps the layout's own button label.
            current.acceptText?.let { btn_accept.text = it }
            btn_accept.setOnClickListener {
                current.listener?.onDismiss()

                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
