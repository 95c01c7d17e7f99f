/*
 * Declares one Retrofit GET that loads PersonalData from a caller-supplied URL.
 */
package app.network.api

import com.zalnerix.common.entities.api.PersonalData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface PersonalDataApi {
    @GET
    fun getPersonalData(@Url url: String): Deferred<PersonalData>
}
