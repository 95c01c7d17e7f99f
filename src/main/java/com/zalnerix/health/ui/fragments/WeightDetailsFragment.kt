/*
 * Shows the result of a weighing taken from the navigation arguments and lists its details. The
 * arguments supply both the data passed to the view model at creation and the details type. For
 * the scale type, the fragment fills the weight title and the muscle and fat progress bars, then
 * maps the view model's weight data into a list and posts it to detailsResult. Observers on
 * detailsResult and saveBasculeResult are attached in onViewCreated and removed in onDestroyView.
 * The header and save button pass their clicks to listener classes that receive the fragment.
 */
package com.zalnerix.health.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataMapper
import com.zalnerix.common.entities.uimodel.health.weight.WeightDetailsType
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import app.common.livedata.DialogTimer
import lib.app.format.NumberUtils
import app.ui.weight.listeners.WeightDetailsCancelListener
import app.ui.weight.listeners.WeightDetailsCloseListener
import app.ui.weight.listeners.WeightDetailsFragmentArgs
import app.ui.weight.listeners.WeightDetailsListObserver
import app.ui.weight.listeners.WeightDetailsSettingsListener
import app.ui.weight.listeners.WeightDetailsSyncObserver
import app.weight.WeightDetailsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.roundToInt

class WeightDetailsFragment : Fragment() {

    private val args: WeightDetailsFragmentArgs by navArgs()

    /**
     * The view model is built with the weight data from the navigation arguments, so the arguments
     * must be readable when it is first accessed.
     */
    val detailsViewModel: WeightDetailsViewModel by viewModel {
        parametersOf(getSharedViewModel().basculeWeightData)
    }

    lateinit var navController: NavController
    lateinit var pagerAdapter: DialogTimer

    companion object {
        const val defaultInt = 0
    }

    /**
     * Both observers are fields so the same instances can be removed in onDestroyView.
     */
    private val detailsObserver = WeightDetailsListObserver(this)

    private val saveStateObserver = WeightDetailsSyncObserver(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        pagerAdapter = DialogTimer(childFragmentManager, 20L)

        view.findViewById<HeaderAssistant>(R.id.header_assistant).let {
            it.setOnClickLeftListener(WeightDetailsCloseListener(this))
            it.setOnClickRightListener(WeightDetailsSettingsListener(this))
        }

        view.findViewById<RecyclerView>(R.id.recycler_weight_data_details).let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // setHasFixedSize tells the list that changes to its items do not change its own size,
            // which saves layout passes.
            it.setHasFixedSize(true)
        }

        view.findViewById<Button>(R.id.btn_save_weighing).let {
            // The save button is wired to WeightDetailsCancelListener.
            it.setOnClickListener(WeightDetailsCancelListener(this))
        }

        detailsViewModel.detailsResult.observe(viewLifecycleOwner, detailsObserver)
        detailsViewModel.saveBasculeResult.observe(viewLifecycleOwner, saveStateObserver)

        val detailsType = getSharedViewModel().weightDetailsType
        // Only scale-type details fill the summary views; for other types the views keep their
        // layout defaults and no list is posted.
        if (detailsType == WeightDetailsType.BASCULE) {
            getSharedViewModel().basculeWeightData?.let { weightData ->
                val weight = weightData.weight
                val kilograms = detailsViewModel.getRegionalConfiguration()
                // Regions not using centimetres show the weight in pounds
                val weightFormat =
                    if (kilograms.centimetersText != "cm") {
                        // Converts kilograms to pounds, e.g. 70 kg × 2.20462 = 154.32 before
                        // rounding to two places.
                        val pounds = 2.20462
                        (weight * pounds).toFloat()
                    } else {
                        weight
                    }
                val weightText = NumberUtils.format(NumberUtils.round(weightFormat, 2))
                // The unit label comes from kilogramsText of the regional configuration, whichever
                // branch produced the value above.
                view.findViewById<TextView>(R.id.tv_weight_details_title).let {
                    it.text =
                        String.format(
                            "%s %s",
                            weightText,
                            detailsViewModel.getRegionalConfiguration().kilogramsText
                        )
                }

                // Muscle mass as a whole percentage of body weight, e.g. 28 of 70 gives 40.
                val muscleMass = (weightData.muscleMass * 100 / weightData.weight).roundToInt()
                view.findViewById<ProgressBar>(R.id.progressbar_muscle_weight_details).progress = muscleMass

                view.findViewById<TextView>(R.id.tv_weight_details_description).let {
                    it.text = getString(R.string.txt_weight_good_job)
                }

                // The fat bar shows body fat plus the muscle percentage as one cumulative value,
                // e.g. 20 + 40 = 60.
                view.findViewById<ProgressBar>(R.id.progressbar_grease_weight_details).progress =
                    weightData.bodyFat.roundToInt() + muscleMass
            }
        }

        // postValue delivers the list later on the main thread, and it reaches the screen through
        // detailsObserver, which is attached above.
        if (getSharedViewModel().weightDetailsType == WeightDetailsType.BASCULE) {
            detailsViewModel.weightData?.let {
                val weightDataDetails = WeightDataMapper.getListWeightDetailsBascule(it)
                detailsViewModel.detailsResult.postValue(weightDataDetails)
            }
        }
    }

    /**
     * Despite its name, this returns the navigation arguments.
     */
    fun getSharedViewModel(): WeightDetailsFragmentArgs {
        return args
    }

    /**
     * Returns null once the view has been destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_weight_details, container, false)
    }

    override fun onDestroyView() {
        detailsViewModel.detailsResult.removeObserver(detailsObserver)
        detailsViewModel.saveBasculeResult.removeObserver(saveStateObserver)
        super.onDestroyView()
    }
}
