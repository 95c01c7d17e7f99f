/*
 * Retrofit calls that fetch a Form and post its answers back as a list of FormMapper.FormResponse.
 */
package g.k.a.h.questionnaires

import com.zalnerix.common.entities.api.Form
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

import kotlinx.coroutines.Deferred

import java.util.ArrayList

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface FormsApi {
    @GET
    fun getForm(@Url url: String): Deferred<Form>

    /**
     * The whole list is serialized as one request body, and Response lets the caller check the
     * status.
     */
    @POST
    fun submitFormResponses(
        @Url url: String,
        @Body responses: ArrayList<FormMapper.FormResponse>
    ): Deferred<Response<Unit>>
}
