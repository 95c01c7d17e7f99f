/*
 * Shows a message and one accept button, with state passed in through newInstance and held in a
 * plain field. onCreate applies cancelability and onViewCreated binds the text and button. A click
 * goes to DismissDataClickListener with the same data. If the field is null when the view is
 * built, the dialog dismisses itself right away.
 */
package app.dialog.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.proyecto.be24fit.R

/**
 * Dialog with a ReadOnly TextView for message and a SubmitButton after confirmation
 */
class SimpleConfirmationDialog : DialogFragment(){

    /**
     * Set only by newInstance; a dialog built any other way has null here.
     */
    private var data : SimpleDialogConfirmationData? = null

    companion object {
        private const val DEFAULT_FLAG: Int = 0x00000000

        fun newInstance(
            data: SimpleDialogConfirmationData
        ): SimpleConfirmationDialog {
            val dialog = SimpleConfirmationDialog()
            dialog.data = data
            return dialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Local copy so the nullable field is smart-cast for the rest of the method.
        val holder = data

        //TODO: Maybe it has to show error message and button or something
        if(holder == null){
            this.dismiss()
            return
        }

        view.findViewById<TextView>(R.id.dialog_message).text = holder.message

        /* ACCEPT TEXT */
        holder.acceptText?.let{
            // Only overrides the button label when acceptText is given; otherwise the layout's
            // text stays.
            view.findViewById<TextView>(R.id.btn_accept).text = it
        }

        /* LISTENER */
		view.findViewById<TextView>(R.id.btn_accept).setOnClickListener(DismissDataClickListener(this, holder))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to cancelable when no data is present.
        this.isCancelable = data?.isCancelable ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_simple_layout_confirmation, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
