/*
 * Declares Retrofit settings calls at caller-given URLs. A PUT uploads a BasculeConfig body and
 * returns only the raw response, and a GET decodes SettingsData.
 */
package app.network.api

import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Url

interface SettingsApi {
    @PUT
    fun updateBascule(
        @Url url: String,
        @Body config: BasculeConfig
    ): Deferred<Response<Unit>>

    @GET
    fun getSettings(
        @Url url: String
    ): Deferred<SettingsData>
}
