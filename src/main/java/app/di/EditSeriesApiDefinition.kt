/*
 * Builds a SeriesApi proxy from the shared Retrofit for the container to inject.
 */
package app.di

import g.k.a.h.training.SeriesApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val EditSeriesApiDefinition: Definition<SeriesApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(SeriesApi::class.java)
}
