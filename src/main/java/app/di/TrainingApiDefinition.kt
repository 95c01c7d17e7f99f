/*
 * Builds a WorkoutSessionApi proxy from the container's Retrofit, sharing its client and Gson
 * converter.
 */
package app.di

import g.k.a.h.training.WorkoutSessionApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val TrainingApiDefinition: Definition<WorkoutSessionApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(WorkoutSessionApi::class.java)
}
