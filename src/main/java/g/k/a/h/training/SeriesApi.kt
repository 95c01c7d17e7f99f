/*
 * Retrofit calls for series editing that send an EditSerieList, UpdateObservationsSerie or
 * UpdateTypeExecution body, or fetch EditSerieData, each to a URL the caller supplies.
 */
package g.k.a.h.training

import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.series.EditSerieList
import com.zalnerix.common.entities.api.training.series.UpdateObservationsSerie
import com.zalnerix.common.entities.api.training.series.UpdateTypeExecution

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface SeriesApi {

    /**
     * saveSeries, updateSeries and createSeriesEdit all send an EditSerieList. Only saveSeries
     * returns a bare Response, while the other two parse an EditSerieList from the reply.
     */
    @POST
    fun saveSeries(
        @Url url: String,
        @Body series: EditSerieList
    ): Deferred<Response<Unit>>

    @PUT
    fun updateSeries(
        @Url url: String,
        @Body series: EditSerieList
    ): Deferred<EditSerieList>

    @POST
    fun createSeriesEdit(
        @Url url: String,
        @Body series: EditSerieList
    ): Deferred<EditSerieList>

    /**
     * Response<Unit> gives the status only, and no body is parsed.
     */
    @PUT
    fun updateSerieObservations(
        @Url url: String,
        @Body updateObservationsSerie: UpdateObservationsSerie
    ): Deferred<Response<Unit>>

    @PUT
    fun updateTypeExecution(
        @Url url: String,
        @Body updateTypeExecution: UpdateTypeExecution
    ): Deferred<Response<Unit>>

    @GET
    fun getEditSerieData(
        @Url url: String
    ): Deferred<EditSerieData>
}
