/*
 * Declares a Retrofit GET that fetches a center's contact details from the endpoint URL the caller
 * passes.
 */
package app.network.api

import com.zalnerix.common.entities.api.ContactDetailsCenter
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface ContactDetailsApi {
    @GET
    fun getContactDetails(
        @Url endPoint: String
    ): Deferred<ContactDetailsCenter>
}
