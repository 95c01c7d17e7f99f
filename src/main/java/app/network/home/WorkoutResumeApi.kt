/*
 * Retrofit GET that returns WorkoutResumeData, decoded from the response at the caller-supplied
 * URL, as a Deferred.
 */
package app.network.home

import com.zalnerix.common.entities.api.home.WorkoutResumeData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface WorkoutResumeApi {
    @GET
    fun getWorkoutResume(@Url urlWorkoutResume: String): Deferred<WorkoutResumeData>
}
