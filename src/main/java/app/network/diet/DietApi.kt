/*
 * Retrofit interface for diet endpoints, each taking its full URL at call time: a POST generates a
 * diet from GenerateDiet, a GET reads MenuDietDay, and PUT calls update the diet or change an
 * Intake, while a POST validates one.
 */
package app.network.diet

import com.zalnerix.common.entities.api.diet.ChangeIntake
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.Intake
import com.zalnerix.common.entities.api.diet.MenuDietDay
import com.zalnerix.common.entities.api.diet.ResponseGenerateDiet
import com.zalnerix.common.entities.api.diet.ValidateIntake
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface DietApi {

    @POST
    fun generateDiet(@Url url: String, @Body generateDiet: GenerateDiet): Deferred<ResponseGenerateDiet>

    @GET
    fun getMenuDietDay(@Url url: String): Deferred<MenuDietDay>

    /**
     * No body is sent, so any parameters have to travel in the URL; Response<Unit> exposes only
     * the HTTP status.
     */
    @PUT
    fun updateDiet(@Url url: String): Deferred<Response<Unit>>

    @PUT
    fun changeIntake(@Url url: String, @Body changeIntake: ChangeIntake): Deferred<Intake>

    /**
     * Returns Response<Unit>, so the caller inspects the status code rather than a decoded
     * payload.
     */
    @POST
    fun validateIntake(@Url url: String, @Body validateIntake: ValidateIntake): Deferred<Response<Unit>>
}
