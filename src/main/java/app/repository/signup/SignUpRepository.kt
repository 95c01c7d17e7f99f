/*
 * Calls SignUpApi for the registration flow and reports each outcome as a Result, building every
 * URL from a base-URL resource plus an endpoint resource. The email check and the verify-email
 * resend decide success by the response's HTTP status code. The centre lookup and sign-up treat
 * any returned body as success. Every exception ends as a Failure with null data.
 */
package app.repository.signup

import android.content.Context
import g.k.a.h.register.SignUpApi
import app.result.Result
import com.google.gson.Gson
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.SignUpResponse
import com.zalnerix.common.entities.api.register.centers.CentersToRegister

class SignUpRepository(
    private val context: Context,
    private val signUpApi: SignUpApi
) {
    suspend fun existsEmail(id: String, password: String): Result<*> {
        return try {
            val url = context.getString(R.string.url_base_members) +
                    context.getString(R.string.endpoint_exists_email, id, password)
            val response = signUpApi.checkRegistration(url).await()

            // Only status 200 counts as success. Any other code becomes a Failure whose data is
            // the first entry of the parsed error body, or null when there is no body.
            if (response.code() == 200) {
                Result.Success(Unit)
            } else {
                Result.Failure(
                    Throwable(),
                    response.errorBody()?.let { errorBody ->
                        Gson().fromJson(
                            errorBody.string(),
                            ErrorArray::class.java
                        ).errors?.get(0)
                    }
                )
            }
        } catch (otherException: Exception) {
            // An empty errors list or an unparsable error body throws inside the try and lands
            // here, so the parsed error is dropped.
            Result.Failure(otherException, null)
        }
    }

    suspend fun getCenterToSignUp(): Result<CentersToRegister> {
        return try {
            val url = context.getString(R.string.url_base_tg_center) +
                    context.getString(R.string.endpoint_center_to_sign_up)

            // When the first id resource is empty, the sign-up id resource is used instead; the
            // chosen value is sent as the X-idtgcustom header.
            val tgCenterId = context.getString(R.string.idTgCustom).ifEmpty {
                context.getString(R.string.idTgCustomSignUp)
            }
            val response = signUpApi.getCentersToRegister(
                url, mapOf("X-idtgcustom" to tgCenterId)
            ).await()
            Result.Success(response)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun sendNewVerifyEmail(): Result<Unit> {
        return try {
            val url = context.getString(R.string.url_base_members) +
                    context.getString(R.string.endpoint_send_new_verify_email)

            val response = signUpApi.confirmRegistration(url).await()

            if (response.code() == 200) {
                Result.Success(Unit)
            } else {
                Result.Failure(Throwable(), null)
            }
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun signUp(
        registerData: RegisterData,
        centerId: String
    ): Result<SignUpResponse> {
        return try {
            val url = context.getString(R.string.url_base_members) +
                    context.getString(R.string.endpoint_sign_up, centerId)
            val response = signUpApi.signUp(url, registerData).await()

            Result.Success(response)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
