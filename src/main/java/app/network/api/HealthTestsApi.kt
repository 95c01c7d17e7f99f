/*
 * Declares Retrofit calls that read health test results and delete one. Each call is addressed by
 * a full URL the caller builds, so the paths live with the callers, not in these annotations. Each
 * GET decodes its body into the type its signature names, and the URL alone decides which record
 * the server returns. Each call hands back a Deferred, so the caller awaits the result and gets
 * the decoded body or the raw response.
 */
package app.network.api

import com.zalnerix.common.entities.api.healthtest.BloodPressureTestData
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData
import com.zalnerix.common.entities.api.healthtest.WeightHistory
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsListData
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestData
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Url

interface HealthTestsApi {
    @GET
    fun getStrengthTest(
        @Url url: String
    ): Deferred<StrengthTestData>

    @GET
    fun getDownloadTest(@Url url: String): Deferred<DownloadTestData>

    @GET
    fun getWeightHistory(
        @Url url: String
    ): Deferred<WeightHistory>

    @GET
    fun getCooperTest(
        @Url url: String
    ): Deferred<CooperTestData>

    @GET
    fun getMeasurements(
        @Url url: String
    ): Deferred<MeasurementsListData>

    @GET
    fun getParq11Test(
        @Url url: String
    ): Deferred<PARQ11TestData>

    @GET
    fun getFlexibilityTest(
        @Url url: String
    ): Deferred<FlexibilityTestData>

    /**
     * getDownloadTest, getDownloadTestSecond and getDownloadTestThird share one signature and
     * return type, so only the URL passed in tells their requests apart.
     */
    @GET
    fun getDownloadTestSecond(
        @Url url: String
    ): Deferred<DownloadTestData>

    @GET
    fun getRockportTest(
        @Url url: String
    ): Deferred<RockportTestData>

    @GET
    fun getDownloadTestThird(
        @Url url: String
    ): Deferred<DownloadTestData>

    @GET
    fun getBloodPressureTest(
        @Url url: String
    ): Deferred<BloodPressureTestData>

    @GET
    fun getVo2Test(
        @Url url: String
    ): Deferred<V02TestData>

    /**
     * Returns the raw Response so the caller reads the delete's outcome from its status code, and
     * Unit means no body is decoded.
     */
    @DELETE
    fun deleteTest(
        @Url url: String
    ): Deferred<Response<Unit>>
}
