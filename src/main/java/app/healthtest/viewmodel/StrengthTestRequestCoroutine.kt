/*
 * Loads the logged-in member's strength tests on the IO dispatcher, then groups them by muscle
 * group into the view model's shared dataByMuscleGroup map, which StrengthTestChangeTypeCoroutine
 * later reads. The first map key becomes the initial selection: its items are sorted, charted in
 * the caller's scope context and posted as StrengthTestCompleteData. A failed request, an empty
 * result or any Exception while building posts null instead.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.result.Result
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StrengthTestRequestCoroutine (private val viewModel: StrengthTestViewModel,
                                    private val context: Context) {
    /**
     * Sorts newest dateTest first by comparing the second item against the first.
     */
    class StrengthRequestDateComparatorFirst : Comparator<StrengthTestDataItem> {
        override fun compare(dataItem1: StrengthTestDataItem, dataItem2: StrengthTestDataItem): Int {
            return compareValues(dataItem2.dateTest , dataItem1.dateTest )
        }
    }
    class StrengthRequestDateComparatorSecond : Comparator<StrengthTestDataItem> {
        override fun compare(dataItem1: StrengthTestDataItem, dataItem2: StrengthTestDataItem): Int {
            return compareValues(dataItem2.dateTest , dataItem1.dateTest )
        }
    }
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO){
            val memberId = viewModel.loginRepository.getUserId()
            viewModel.healthTestRepository.getStrengthTest(memberId)
        }
        when(result){
            is Result.Success -> {
                // Clearing first keeps items from an earlier request from mixing with this one.
                viewModel.dataByMuscleGroup.clear()
                for(dataItem: StrengthTestDataItem in result.data){
                    // The first item of a group creates its list; e.g. chest A, legs B, chest C
                    // gives {chest=[A, C], legs=[B]}, keeping response order inside each group.
                    if(viewModel.dataByMuscleGroup.containsKey(dataItem.muscleGroupName)){
                        viewModel.dataByMuscleGroup[dataItem.muscleGroupName]?.add(dataItem)
                    }else{
                        viewModel.dataByMuscleGroup[dataItem.muscleGroupName] = java.util.ArrayList()
                        viewModel.dataByMuscleGroup[dataItem.muscleGroupName]?.add(dataItem)
                    }
                }

                try {
                    val labels= viewModel.dataByMuscleGroup.keys.toList()
                    // With an empty result the map has no keys, so this throws and the catch below
                    // posts null.
                    val label = labels[0]

                    val list = viewModel.dataByMuscleGroup[label]!!

                    val dataItems = ArrayList<StrengthTestDataItem>()
                    dataItems.addAll(list.sortedWith(
                            StrengthRequestDateComparatorSecond()))
                    val listDimension = list.sortedWith(
                            StrengthRequestDateComparatorFirst())

                    // listDimension feeds the chart while dataItems is the separate copy carried
                    // in the posted data.
                    val lineChartEntryData = withContext(scope.coroutineContext){
                        StrengthLineChartCoroutine(listDimension, viewModel, this@StrengthTestRequestCoroutine.context)
                    }

                    val strengthTestCompleteData = StrengthTestCompleteData(
                            label,
                            labels,
                            dataItems,
                            lineChartEntryData
                    )
                    viewModel.liveData.value = strengthTestCompleteData
                } catch (throwable: Exception) {
                    viewModel.liveData.value = null
                }

            }
            is Result.Failure -> {
                viewModel.liveData.value = null
            }
        }
    }
}
