package app.network.api

import com.zalnerix.common.entities.api.ContactDetailsCenter
import k.a.h0
import retrofit2.http.GET
import retrofit2.http.Url

interface ContactDetailsApi {
    @GET
    fun getContactDetails(
        @Url url: String
    ): h0<ContactDetailsCenter>
}
