package app.network.diet

import com.zalnerix.common.entities.api.diet.ChangeIntake
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.Intake
import com.zalnerix.common.entities.api.diet.MenuDietDay
import com.zalnerix.common.entities.api.diet.ResponseGenerateDiet
import com.zalnerix.common.entities.api.diet.ValidateIntake
import k.a.h0
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface DietApi {

    @POST
    fun generateDiet(@Url url: String, @Body generateDiet: GenerateDiet): h0<ResponseGenerateDiet>

    @GET
    fun getMenuDietDay(@Url url: String): h0<MenuDietDay>

    /**
     * This call sends no body, so any data must already be in url.
     */
    @PUT
    fun updateDiet(@Url url: String): h0<Response<Unit>>

    /**
     * Unlike the other updates, this call returns the resulting Intake instead of a bare Response.
     */
    @PUT
    fun changeIntake(@Url url: String, @Body changeIntake: ChangeIntake): h0<Intake>

    /**
     * Response<Unit> exposes the status code so the caller can check the validation outcome.
     */
    @POST
    fun validateIntake(@Url url: String, @Body validateIntake: ValidateIntake): h0<Response<Unit>>
}
