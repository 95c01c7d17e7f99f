/*
 * Fetches the user's measurements on the IO dispatcher and stores the per-type map on the view
 * model. It then publishes the first type, all type keys, a copy of that type's list and its chart
 * data through measurementsLiveData. A failed fetch, or any exception while building the first
 * type's data, publishes null instead.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun MeasurementsViewModel.requestMeasurementsData(
    context: Context,
) = coroutineScope {
    val body = withContext(Dispatchers.IO) {
        healthTestRepository.getMeasurementsTest(loginRepository.getUserId())
    }
    if (body is Result.Success) {
        measurementsByType = body.data
        try {
            // The first measurement type is shown initially
            val types = measurementsByType.keys.toList()
            // An empty map makes this index throw, and the catch below turns that into a null
            // event.
            val firstMeasureType = types[0]
            val firstList = measurementsByType[firstMeasureType]!!
            // The emitted list is a separate ArrayList, while the chart builder receives the map's
            // own list.
            val firstDataList = ArrayList(firstList)

            // Passing the current coroutineContext keeps the builder on the caller's dispatcher
            // rather than IO.
            val chartsData = withContext(
                coroutineContext
            ) {
                MeasurementsLineDataBuilder(
                    firstList, this@requestMeasurementsData, context
                )
            }
            measurementsLiveData.value = MeasurementsCompleteData(
                firstMeasureType,
                types,
                firstDataList,
                chartsData,
            )
        } catch (e: Exception) {
            measurementsLiveData.value = null
        }
    } else if (body is Result.Failure) {
        measurementsLiveData.value = null
    }
}
