/*
 * Builds a DiaryActivityApi proxy from the container's shared Retrofit for injection wherever it
 * is requested.
 */
package app.di

import app.network.home.DiaryActivityApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val GetSheduleTaskApiDefinition: Definition<DiaryActivityApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(DiaryActivityApi::class.java)
}
