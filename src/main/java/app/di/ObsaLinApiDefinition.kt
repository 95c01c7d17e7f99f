/*
 * Builds a RoutinesApi proxy from the container's shared Retrofit for dependency injection.
 */
package app.di

import g.k.a.h.routines.RoutinesApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val ObsaLinApiDefinition: Definition<RoutinesApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(RoutinesApi::class.java)
}
