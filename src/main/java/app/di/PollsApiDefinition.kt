/*
 * Builds a PollsApi proxy from the container's shared Retrofit instance.
 */
package app.di

import g.k.a.h.polls.PollsApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val PollsApiDefinition: Definition<PollsApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(PollsApi::class.java)
}
