/*
 * Full-screen dialog that lets the user filter and pick a registration center, then passes the
 * confirmed pick to centerListener. The adapter is built over the centers list and reports taps
 * through onCenterSelected, which stores selectedCenter and switches the confirm button on or off.
 * The search watcher sends centers and the query to the view model's filterList. centersObserver
 * listens to centersLiveData while the view exists. centerListener must be set before the view is
 * created, or the dialog dismisses itself at once.
 */
package app.center.select

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.center.list.CenterSelectListener
import app.center.list.CenterSelectorAdapter
import app.login.viewmodel.SignUpCenterViewModel
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class CenterSelectorFragment : DialogFragment(), CenterSelectListener {

    val viewModel: SignUpCenterViewModel by viewModel()

    /**
     * Shared by reference with the adapter and handed to filterList as its source list.
     */
    val centers = ArrayList<CentersToRegisterItem>()

    /**
     * Last center reported by the adapter; while it is null, the confirm button only closes the
     * dialog.
     */
    var selectedCenter: CentersToRegisterItem? = null
    /**
     * Read in onViewCreated; if it is still null there, no adapter is attached and the dialog is
     * dismissed.
     */
    var centerListener: CenterSelectionListener? = null
    @JvmField
    var centerAdapter: CenterSelectorAdapter? = null

    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            /* no-op */
        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            /* no-op */
        }

        override fun afterTextChanged(editable: Editable?) {
            // Filter once the query is longer than three characters, or reset it when cleared
            if (editable?.toString()?.length ?: 0 > 3 || editable?.toString()?.length == 0) {
                // A four-character query such as "yoga" filters, a three-character one does
                // nothing, and a null editable matches neither condition.
                viewModel.filterList(listCenters = centers, text = editable.toString())
            }
        }
    }

    /**
     * Kept in a field so onDestroyView removes the same instance that onViewCreated registered.
     */
    private val centersObserver: Observer<in List<CentersToRegisterItem>> = CentersLoadedObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_sign_up_selector_center, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.recycler_sign_up_center).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_sign_up_center).layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // Without a listener nobody can receive the selection, so the dialog closes
        if (centerListener == null) dismiss()
        else {
            // The adapter calls back into this fragment through onCenterSelected.
            centerAdapter = CenterSelectorAdapter(originalCenters = centers, listener = this)
            requireView().findViewById<RecyclerView>(R.id.recycler_sign_up_center).adapter = centerAdapter
        }



        requireView().findViewById<Button>(R.id.btn_confirm_selector_center).setOnClickListener(
            object : View.OnClickListener {

                override fun onClick(view: View?) {
                    // With nothing picked, confirm acts like close, and the listener is not
                    // called.
                    if (selectedCenter == null) {
                        this@CenterSelectorFragment.dismiss()
                    } else {
                        // The !! rests on the null check just above.
                        centerListener?.onCenterSelected(centersToRegisterItem = selectedCenter!!)
                        dismiss()
                    }
                }
            }
        )


        view.findViewById<View>(R.id.iv_close).setOnClickListener(
            object : View.OnClickListener {

                override fun onClick(view: View?) {
                    this@CenterSelectorFragment.dismiss()
                }
            }
        )

        requireView().findViewById<TextInputEditText>(R.id.et_search_center).addTextChangedListener(searchWatcher)

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.centersLiveData.observe(viewLifecycleOwner, centersObserver)
    }

    override fun onDestroyView() {
        viewModel.centersLiveData.removeObserver(centersObserver)
        super.onDestroyView()
    }

    /**
     * Called by the adapter with the tapped center or null. Null clears the pick, disables confirm
     * and shows the select prompt; a center enables confirm with the add text.
     */
    override fun onCenterSelected(centersToRegisterItem: CentersToRegisterItem?) {
        selectedCenter = centersToRegisterItem

        if (selectedCenter == null) {
            requireView().findViewById<Button>(R.id.btn_confirm_selector_center).isEnabled = false
            requireView().findViewById<Button>(R.id.btn_confirm_selector_center).text = getString(R.string.txt_select_a_center)
        } else {
            requireView().findViewById<Button>(R.id.btn_confirm_selector_center).isEnabled = true
            requireView().findViewById<Button>(R.id.btn_confirm_selector_center).text = getString(R.string.txt_add_selected_center)
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
