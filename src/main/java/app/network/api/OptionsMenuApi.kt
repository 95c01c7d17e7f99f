package app.network.api

import com.zalnerix.common.entities.api.OptionsMenu
import k.a.h0
import retrofit2.http.GET
import retrofit2.http.Url

interface OptionsMenuApi {
    @GET
    fun getOptionsMenu(@Url url: String): h0<OptionsMenu>
}
