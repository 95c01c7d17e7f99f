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
import k.a.h0
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Url

interface HealthTestsApi {
    /**
     * Every call takes a full URL, so the test type and any identifiers are chosen by the caller,
     * not by this interface.
     */
    @GET
    fun getStrengthTest(
        @Url url: String
    ): h0<StrengthTestData>

    /**
     * getDownloadTest, getDownloadTestSecond and getDownloadTestThird share one signature and
     * result type and differ only by the URL passed.
     */
    @GET
    fun getDownloadTest(@Url url: String): h0<DownloadTestData>

    @GET
    fun getWeightHistory(
        @Url url: String
    ): h0<WeightHistory>

    @GET
    fun getCooperTest(
        @Url url: String
    ): h0<CooperTestData>

    @GET
    fun getMeasurements(
        @Url url: String
    ): h0<MeasurementsListData>

    @GET
    fun getParq11Test(
        @Url url: String
    ): h0<PARQ11TestData>

    @GET
    fun getFlexibilityTest(
        @Url url: String
    ): h0<FlexibilityTestData>

    @GET
    fun getDownloadTestSecond(
        @Url url: String
    ): h0<DownloadTestData>

    @GET
    fun getRockportTest(
        @Url url: String
    ): h0<RockportTestData>

    @GET
    fun getDownloadTestThird(
        @Url url: String
    ): h0<DownloadTestData>

    @GET
    fun getBloodPressureTest(
        @Url url: String
    ): h0<BloodPressureTestData>

    @GET
    fun getVo2Test(
        @Url url: String
    ): h0<V02TestData>

    /**
     * Response<Unit> means deletion success is judged from the status code alone; which test is
     * removed comes from the URL.
     */
    @DELETE
    fun deleteTest(
        @Url url: String
    ): h0<Response<Unit>>
}
