/*
 * Rebuilds the strength-test screen data for one chosen muscle group from items already grouped in
 * StrengthTestViewModel.dataByMuscleGroup, with no new repository call. It sorts the items, builds
 * the chart in the caller's scope context and posts a StrengthTestCompleteData to the view model's
 * liveData.
 */
package app.healthtest.viewmodel

import android.content.Context
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 *  Used to post a [StrengthTestCompleteData] for the selected muscle group:
 *  muscleGroupName, List<StrengthTestDataItem>, LineChartData */
class StrengthTestChangeTypeCoroutine(
    private val label:String,
    private val viewModel:StrengthTestViewModel,
    private val dataItems: ArrayList<StrengthTestDataItem>,
    private val context: Context) {
    /**
     * Orders items newest dateTest first, because the arguments are compared in reverse; the
     * Second comparator below yields the same order.
     */
    class ChangeTypeDateComparatorFirst : Comparator<StrengthTestDataItem> {
        override fun compare(dataItem1: StrengthTestDataItem, dataItem2: StrengthTestDataItem): Int {
            return compareValues(dataItem2.dateTest , dataItem1.dateTest )
        }
    }
    class ChangeTypeDateComparatorSecond : Comparator<StrengthTestDataItem> {
        override fun compare(dataItem1: StrengthTestDataItem, dataItem2: StrengthTestDataItem): Int {
            return compareValues(dataItem2.dateTest , dataItem1.dateTest )
        }
    }
    suspend operator fun invoke(scope: CoroutineScope) {
        // Labels come from HashMap keys, so their order follows the map, not insertion.
        val labels= viewModel.dataByMuscleGroup.keys.toList()
        val list = ArrayList<StrengthTestDataItem>()
        list.addAll(dataItems.sortedWith(
                ChangeTypeDateComparatorSecond()))
        val listDimension = dataItems.sortedWith(
                ChangeTypeDateComparatorFirst())
        // Runs in the given scope's context; an empty dataItems list, as passed for an unknown
        // group, still reaches this call.
        val lineChartEntryData = withContext(scope.coroutineContext){
            StrengthLineChartCoroutine(listDimension, viewModel, context)
        }

        val strengthTestCompleteData = StrengthTestCompleteData(
                label,
                labels,
                list,
                lineChartEntryData
        )
        viewModel.liveData.value = strengthTestCompleteData
    }
}
