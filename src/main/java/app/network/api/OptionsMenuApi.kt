/*
 * Declares one Retrofit GET that loads an OptionsMenu from a caller-given URL.
 */
package app.network.api

import com.zalnerix.common.entities.api.OptionsMenu
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface OptionsMenuApi {
    @GET
    fun getOptionsMenu(@Url url: String): Deferred<OptionsMenu>
}
