/*
 * Scale configuration screen: it loads the stored BasculeConfig into the view model and
 * republishes it through basculeConfigResult so BasculeConfigObserver can fill the form. Saving
 * and closing go to listener objects that receive this fragment. The height input is either an
 * imperial feet-and-inches row or a single metric field, chosen by usesCustomUnits. selectedFeet
 * and selectedInches are shared state that outside listeners set and that updateSaveButtonState
 * reads to enable saving, while showHeightDialog explains the valid height range in the active
 * unit system.
 */
package com.zalnerix.settings.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import app.dialog.listeners.DialogObligationData
import app.dialog.listeners.TwoButtonDialogFragment
import app.common.livedata.FloatRanges
import app.settings.listeners.BasculeBackClickListener
import app.settings.listeners.BasculeBackObserver
import app.settings.listeners.BasculeConfigFragmentArgs
import app.settings.listeners.BasculeConfigObserver
import app.settings.listeners.BasculeDateSetListener
import app.settings.listeners.BasculeSaveClickListener
import app.settings.viewmodel.BasculeConfigViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import org.koin.androidx.viewmodel.ext.android.viewModel

class BasculeConfigFragment: Fragment() {

    val viewModel: BasculeConfigViewModel by viewModel()

    @JvmField
    val dateSetListener: DatePickerDialog.OnDateSetListener = BasculeDateSetListener(this)
    @JvmField
    var selectedFeet: Int = -1
    @JvmField
    var selectedInches: Int = -1
    private val args: BasculeConfigFragmentArgs by navArgs()

    companion object{
        const val requestCode = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.basculeConfigResult.observe(viewLifecycleOwner, configObserver)
        viewModel.saveResult.observe(viewLifecycleOwner, saveResultObserver)

        if(viewModel.usesCustomUnits()) {
            requireView().findViewById<LinearLayout>(R.id.ly_imperial_height).visibility = View.VISIBLE
            requireView().findViewById<TextInputLayout>(R.id.et_height_layout_internacional).visibility = View.GONE
        }else{
            requireView().findViewById<TextInputLayout>(R.id.et_height_layout_internacional).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ly_imperial_height).visibility = View.GONE

        }
        requireView().findViewById<Button>(R.id.bt_save_data_access).setOnClickListener(
            BasculeSaveClickListener(this))

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(BasculeBackClickListener(this))

        // Both observers are registered above, before this post, so the value reaches
        // BasculeConfigObserver. postValue dispatches it on the main thread later, not during this
        // call.
        viewModel.basculeConfig = viewModel.basculeConfigRepository.getBasculeConfig()
        viewModel.basculeConfigResult.postValue(viewModel.basculeConfig)

    }

    val saveResultObserver = BasculeBackObserver(this)

    val configObserver = BasculeConfigObserver(this)

    override fun onDestroyView() {
        viewModel.basculeConfigResult.removeObserver(configObserver)
        viewModel.saveResult.removeObserver(saveResultObserver)
        super.onDestroyView()
    }

    fun updateSaveButtonState() {
        // Enabled only when both values are in range: feet 1 with inches 3 enables it, while the
        // initial -1 in either field disables it.
        requireView().findViewById<Button>(R.id.bt_save_data_access).isEnabled = (selectedFeet in 0..1 && selectedInches in 0..3)
    }

    fun showHeightDialog(){
        val title = getString(R.string.txt_bascule_height_title)
        val message = if (viewModel.usesCustomUnits()) {
            // 0.03280839895013123 converts centimetres to feet, and times 12 gives whole inches;
            // the minimum is rounded up so the height it shows lies in the range.
            val minHeight = Math.ceil(FloatRanges.SIZE_RANGE.first*0.03280839895013123*12).toInt()
            // The maximum is rounded to the nearest inch rather than up, so it can differ from the
            // bound by up to half an inch. For example, a bound of 200 cm gives 200 × 0.0328 × 12
            // ≈ 78.74, which rounds to 79 and is shown as 6 ft 7 in.
            val maxHeight = Math.round(FloatRanges.SIZE_RANGE.last*0.03280839895013123*12).toInt()
            // The total inches are split into feet and remaining inches, and each pair fills two
            // placeholders.
            getString(R.string.txt_bascule_height_message_imperial,minHeight / 12,minHeight % 12,maxHeight / 12,maxHeight % 12)
        } else {
            getString(
                R.string.txt_bascule_height_message,
                FloatRanges.SIZE_RANGE.first,
                FloatRanges.SIZE_RANGE.last
            )
        }
        val acceptButton = getString(R.string.btn_txt_accept)
        val dialogData = DialogObligationData(
            title = title,
            message = message,
            acceptText = acceptButton
        )
        val twoButtonDialogFragment = TwoButtonDialogFragment().apply {
            this.data = dialogData
        }
        // The tag lets the child fragment manager find this dialog again by name.
        twoButtonDialogFragment.show(childFragmentManager, "HEIGHT_DIALOG_OBLIGATION")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bascule_config, container, false)
    }

    fun findCachedView(viewId: Int): View? = view?.findViewById(viewId)
}
