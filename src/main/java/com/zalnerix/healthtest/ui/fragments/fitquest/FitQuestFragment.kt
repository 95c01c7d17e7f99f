/*
 * Shows FitQuest results as a summary table and a line chart. The fragment subscribes two
 * observers, each given this fragment, to the view model's fitQuestData and chartData. It then
 * builds a FitQuestData value in place and hands it to both paths: loadLineChart receives it
 * inside a coroutine to produce chart data, and fitQuestData is assigned it directly for the
 * table. onDestroyView removes both observers.
 */
package com.zalnerix.healthtest.ui.fragments.fitquest

import android.os.Bundle
import healthtest.fitquest.FitQuestChartObserver
import healthtest.fitquest.FitQuestDataObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestValue
import com.zalnerix.common.entities.uimodel.healthtest.PairTableData
import app.healthtest.viewmodel.FitQuestViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FitQuestFragment : Fragment() {

    private val viewModel: FitQuestViewModel by viewModel()
    private val dataObserver = FitQuestDataObserver(this)
    private val statusObserver = FitQuestChartObserver(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the fragment's own lifecycle rather than the view's, so the explicit
        // removals in onDestroyView are what detach these observers when the view goes away.
        viewModel.fitQuestData.observe(this, dataObserver)
        viewModel.chartData.observe(this, statusObserver)
        // The value has two parts: nine label-and-score pairs for the summary table, and four
        // dated FitQuestValue points, each with a float score and three integer components, for
        // the chart.
        val data = FitQuestData(
            PairTableData(
                dateLastUpdate = "",
                pairData = listOf(
                    Pair("Overall", "100"),
                    Pair("Lower body strength", "95"),
                    Pair("Lower body endurance", "90"),
                    Pair("Upper body strength", "105"),
                    Pair("Upper body endirance", "103"),
                    Pair("Explosive leg power", "155"),
                    Pair("Motor sensory control", "69"),
                    Pair("Speed Ability", "90"),
                    Pair("Cardio", "166")
                )
            ),
            listOf(
                FitQuestValue(
                    score = 100.9f,
                    lowerBodyStrenght = 65,
                    upperBodyStrenght = 19,
                    cardio = 52,
                    dateLabel = "01 de julio 2020"
                ),
                FitQuestValue(
                    score = 95.9f,
                    lowerBodyStrenght = 66,
                    upperBodyStrenght = 18,
                    cardio = 54,
                    dateLabel = "10 de julio 2020"
                ),
                FitQuestValue(
                    score = 90.9f,
                    lowerBodyStrenght = 65,
                    upperBodyStrenght = 19,
                    cardio = 55,
                    dateLabel = "21 de julio 2020"
                ),
                FitQuestValue(
                    score = 85.9f,
                    lowerBodyStrenght = 67,
                    upperBodyStrenght = 20,
                    cardio = 56,
                    dateLabel = "24 de julio 2020"
                )
            )
        )
        // Dispatchers.Main posts the coroutine instead of running it inline, so loadLineChart
        // starts only after onViewCreated returns, which means after fitQuestData has already been
        // assigned below.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.loadLineChart(data)
        }
        // Assigning value directly must happen on the main thread, which onViewCreated runs on.
        // dataObserver receives it once the fragment reaches at least STARTED.
        viewModel.fitQuestData.value = data
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_fit_quest, container, false)

    override fun onDestroyView() {
        viewModel.chartData.removeObserver(statusObserver)
        viewModel.fitQuestData.removeObserver(dataObserver)
        super.onDestroyView()
    }


    /**
     * Looks the view up anew on every call. It throws when the fragment has no view.
     */
    fun findViewByIdCached(id: Int): View = requireView().findViewById(id)

    companion object {
        const val initialPosition = 0
    }
}
