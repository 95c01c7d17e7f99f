package app.network.home

import com.zalnerix.common.entities.api.home.WorkoutResumeData
import k.a.h0
import retrofit2.http.GET
import retrofit2.http.Url

interface WorkoutResumeApi {
    @GET
    fun getWorkoutResume(@Url url: String): h0<WorkoutResumeData>
}
