/*
 * Full-screen dialog that lists strings in a vertical RecyclerView under a toolbar title.
 * newInstance stores the items and title in fields. setListener must be called before the view is
 * created, because onViewCreated hands the listener to the adapter once. The toolbar's back icon
 * closes the dialog through ResultCloseClickListener, and row taps reach the listener with the
 * item's index.
 */
package app.dialog.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.ui.ToolbarComponent

/**
 * Dialog with a Recycler View to show a list ob elements
 */
class SingleSelectorDialog: DialogFragment(){

    private var title : String? = null
    /**
     * Passed by reference to the adapter, so changes to this list after showing are not announced
     * to the RecyclerView.
     */
    var items: ArrayList<String> = ArrayList()
    private var listener: SingleSelectorListener? = null

    companion object {
        fun newInstance(items: ArrayList<String>, title: String? = null): SingleSelectorDialog {
            val frag = SingleSelectorDialog()
            frag.items = items
            frag.title = title
            return frag
        }
    }

    interface SingleSelectorListener{
        fun onItemSelected(position: Int)
    }

    fun setListener(listener: SingleSelectorListener){
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /* TITLE */
        title?.let {
            // Title is optional; without it the toolbar keeps its layout default.
            view.findViewById<ToolbarComponent>(R.id.toolbar_component).setTitle(it)
        }

        /* LISTENER */

        val closeBtn = view.findViewById<ToolbarComponent>(R.id.toolbar_component)
            .findViewById<View>(R.id.iv_back)

        // The back icon is looked up inside the toolbar component, not the dialog root.
        closeBtn.setOnClickListener(ResultCloseClickListener(this))

        /* RECYCLER VIEW */
        var recyclerView = view.findViewById<RecyclerView>(R.id.recycler_single_selector)
        // Lets the RecyclerView skip re-measuring itself when its content changes.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Captures the listener as it is now; setting one after this point does not reach the
        // rows.
        recyclerView.adapter = SingleSelectorAdapter(items, listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style applies before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_single_selector_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
