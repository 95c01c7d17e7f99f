/*
 * Fetches a member's health-test results and weight history from a remote API and wraps each
 * outcome in a Result. Every method follows the same path. It builds a full URL by joining the
 * members base URL string resource with a formatted endpoint string resource, awaits the matching
 * HealthTestsApi call, and returns Result.Success with the response or Result.Failure with the
 * caught exception. The measurements call also regroups the returned items by UI muscle group
 * before returning. The methods read only the injected context and API, so they can be called in
 * any order.
 */
package app.healthtest

import android.content.Context
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.healthtest.BloodPressureTestData
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData
import com.zalnerix.common.entities.api.healthtest.WeightHistory
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestData
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData
import app.network.api.HealthTestsApi
import app.common.livedata.MuscleGroupLabels
import app.prefs.entries.InfoMessagePreferences
import app.result.Result
import retrofit2.HttpException

class HealthTestRepository(
    val context: Context,
    @JvmField val infoMessagePreferences: InfoMessagePreferences,
    val healthTestApi: HealthTestsApi
) {

    /**
     * Devuelve un [Result] con los [MeasurementsDataItem] del test agrupados según su bodyPart
     */
    suspend fun getMeasurementsTest(periodDataId: Int): Result<Map<Int, ArrayList<MeasurementsDataItem>>> {
        return try {
            // getString fills the endpoint resource's placeholder with periodDataId, and the
            // result is appended to the base URL with no separator added, so any slash between
            // them has to come from the resources themselves.
            val endPoint = context.getString(R.string.url_base_members)+context.getString(R.string.endpoint_get_measurements_test, periodDataId)
            val apiResponse = healthTestApi.getMeasurements(endPoint).await()
            // mutableMapOf keeps insertion order, so groups appear in the order their first item
            // arrives from the API. An empty response yields Success with an empty map.
            val groupedData = mutableMapOf<Int, ArrayList<MeasurementsDataItem>>()
            // Example: items A, B and C whose bodyParts map to groups 3, 3 and 1 produce {3: [A,
            // B], 1: [C]}, and each list keeps the response order.
            apiResponse.forEach { dataItem ->
                //convierte el bodyPart de la API al grupo de la UI
                val groupLabels = MuscleGroupLabels.groupLabels
                // A bodyPart outside groupLabels throws, and the whole request becomes a Failure.
                if (groupedData.containsKey(groupLabels[dataItem.bodyPart])) {
                    // containsKey was just checked for this same key, so the safe call always
                    // finds the list and the item goes after earlier items of its group.
                    groupedData[groupLabels[dataItem.bodyPart]]?.add(dataItem)
                } else {
                    // The first item seen for a group starts that group's list.
                    groupedData[groupLabels[dataItem.bodyPart]] = arrayListOf(dataItem)
                }
            }
            Result.Success(groupedData)
        } catch (e: HttpException) {
            // Both catch branches build the same Failure with a null second argument. An HTTP
            // error status and any other exception thrown inside the try therefore reach the
            // caller in the same form.
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    /**
     * This endpoint takes two format arguments, passed to the resource's placeholders in the order
     * indexMember, then groupId.
     */
    suspend fun getWeigingHistory(indexMember: Int, groupId: Int): Result<WeightHistory> {
        return try {
            val endPoint = context.getString(R.string.url_base_members)+
                    context.getString(R.string.endpoint_get_weight_history, indexMember, groupId)
            val apiResponse = healthTestApi.getWeightHistory(endPoint).await()
            // The API response is returned unchanged, with no grouping or filtering.
            Result.Success(apiResponse)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    /**
     * Each single-test getter from here on takes one test id and formats it into its own endpoint
     * resource. The getters differ only in that resource and in the API method they await.
     */
    suspend fun getBloodPressureTest(id: Int): Result<BloodPressureTestData> {
        return try {
            val endPoint = context.getString(R.string.url_base_members)+context.getString(R.string.endpoint_get_bloodpressure_test, id)
            val apiResponse = healthTestApi.getBloodPressureTest(endPoint).await()
            Result.Success(apiResponse)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun getCooperTest(id: Int): Result<CooperTestData> {
        return try {
            val endPoint = context.getString(R.string.url_base_members)+context.getString(R.string.endpoint_get_cooper_test, id)
            val apiResponse = healthTestApi.getCooperTest(endPoint).await()
            Result.Success(apiResponse)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun getFlexibilityTest(id: Int): Result<FlexibilityTestData> {
        return try {
            val endPoint = context.getString(R.string.url_base_members)+context.getString(R.string.endpoint_get_flexibility_test, id)
            val apiResponse = healthTestApi.getFlexibilityTest(endPoint).await()
            Result.Success(apiResponse)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    /**
     * The microfit, nutritional-analysis and tracing getters all return DownloadTestData. They
     * call three different API methods (getDownloadTest, getDownloadTestSecond,
     * getDownloadTestThird), so each must stay paired with its own endpoint resource.
     */
    suspend fun getMicrofitTest(id: Int): Result<DownloadTestData> {
        return try {
            val endPoint = context.getString(R.string.url_base_members)+context.getString(R.string.endpoint_get_microfit_test, id)
            val apiResponse = healthTestApi.getDownloadTest(endPoint).await()
            Result.Success(apiResponse)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun getNutritionalAnalysisTest(id: Int): Result<DownloadTestData> {
        return try {
            val endPoint = context.getString(R.string.url_base_members)+context.getString(R.string.endpoint_get_nutritional_analysis_test, id)
            val apiResponse = healthTestApi.getDownloadTestSecond(endPoint).await()
            Result.Success(apiResponse)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun getTracingTest(id: Int): Result<DownloadTestData> {
        return try {
            val endPoint = context.getString(R.string.url_base_members)+context.getString(R.string.endpoint_get_tracing_test, id)
            val apiResponse = healthTestApi.getDownloadTestThird(endPoint).await()
            Result.Success(apiResponse)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun getParQ11Test(id: Int): Result<PARQ11TestData> {
        return try {
            val endPoint = context.getString(R.string.url_base_members)+context.getString(R.string.endpoint_get_parq_11_test, id)
            val apiResponse = healthTestApi.getParq11Test(endPoint).await()
            Result.Success(apiResponse)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun getRockportTest(id: Int): Result<RockportTestData> {
        return try {
            val endPoint = context.getString(R.string.url_base_members)+context.getString(R.string.endpoint_get_rockport_test, id)
            val apiResponse = healthTestApi.getRockportTest(endPoint).await()
            Result.Success(apiResponse)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun getStrengthTest(id: Int): Result<StrengthTestData> {
        return try {
            val endPoint = context.getString(R.string.url_base_members)+context.getString(R.string.endpoint_get_strength_test, id)
            val apiResponse = healthTestApi.getStrengthTest(endPoint).await()
            Result.Success(apiResponse)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun getV02Test(id: Int): Result<V02TestData> {
        return try {
            val endPoint = context.getString(R.string.url_base_members)+context.getString(R.string.endpoint_get_v02_test, id)
            val apiResponse = healthTestApi.getVo2Test(endPoint).await()
            Result.Success(apiResponse)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    /**
     * Deletes one weight-history entry, identified by the member index and the entry id, through
     * the generic deleteTest call. Both values fill the endpoint resource's placeholders in that
     * order.
     */
    suspend fun removeHistoryWeight(indexMember: Int, idWeigh: Int): Result<Unit> {
        return try {
            val endPoint = context.getString(R.string.url_base_members)+context.getString(R.string.endpoint_remove_history_weight, indexMember, idWeigh)
            // The call is awaited only to learn whether it completes or throws, and its returned
            // value is discarded.
            healthTestApi.deleteTest(endPoint).await()
            // Success carries Unit, so the caller learns only that the deletion request did not
            // throw.
            Result.Success(Unit)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
