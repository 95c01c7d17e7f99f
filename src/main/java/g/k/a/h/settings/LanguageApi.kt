/*
 * Retrofit calls that list the available languages and change the selected one, each also taking
 * headers for that call.
 */
package g.k.a.h.settings

import com.zalnerix.common.entities.api.ChangeLanguage
import com.zalnerix.common.entities.api.LanguageDataSettings

import kotlinx.coroutines.Deferred

import java.util.ArrayList

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Url

interface LanguageApi {

    /**
     * Entries of headers become request headers for this call, and body is sent as the serialized
     * ChangeLanguage.
     */
    @PUT
    fun changeLanguage(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: ChangeLanguage
    ): Deferred<Response<Unit>>

    @GET
    fun getLanguages(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<ArrayList<LanguageDataSettings>>
}
