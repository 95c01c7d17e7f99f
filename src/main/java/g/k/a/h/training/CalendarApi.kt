/*
 * Retrofit calls for the training calendar that read workouts and observations, and create or
 * update an activity or sport entry.
 */
package g.k.a.h.training

import com.zalnerix.common.entities.api.training.calendar.ObservationsData
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.calendar.RegisterActivityOrSportResponse
import com.zalnerix.common.entities.api.training.calendar.WorkoutsCalendar

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface CalendarApi {

    @GET
    fun getWorkoutsCalendar(@Url url: String): Deferred<WorkoutsCalendar>

    /**
     * This PUT shares ParamsRegisterNewActivityOrSport with registerActivityOrSport but returns
     * only a status, while the POST returns a RegisterActivityOrSportResponse body.
     */
    @PUT
    fun updateActivityOrSport(
        @Url url: String,
        @Body params: ParamsRegisterNewActivityOrSport
    ): Deferred<Response<Unit>>

    @POST
    fun registerActivityOrSport(
        @Url url: String,
        @Body params: ParamsRegisterNewActivityOrSport
    ): Deferred<RegisterActivityOrSportResponse>

    /**
     * Kotlin allows the trailing comma after url in a parameter list, and it adds no parameter.
     */
    @GET
    fun getObservations(
        @Url url: String,
    ): Deferred<ObservationsData>
}
