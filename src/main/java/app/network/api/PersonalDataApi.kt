package app.network.api

import com.zalnerix.common.entities.api.PersonalData
import k.a.h0
import retrofit2.http.GET
import retrofit2.http.Url

interface PersonalDataApi {
    @GET
    fun getPersonalData(@Url url: String): h0<PersonalData>
}
