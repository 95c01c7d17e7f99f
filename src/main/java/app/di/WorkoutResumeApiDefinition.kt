/*
 * Builds a WorkoutResumeApi proxy from the container's Retrofit, sharing its interceptors, cache
 * and timeouts.
 */
package app.di

import app.network.home.WorkoutResumeApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val WorkoutResumeApiDefinition: Definition<WorkoutResumeApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(WorkoutResumeApi::class.java)
}
