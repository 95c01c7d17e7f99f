/*
 * Asks the booking API whether the user may access the given center, building the URL from the
 * center id and the user id from loginRepository. Only HTTP 200 counts as success. Other responses
 * and thrown HttpExceptions are mapped to Result.Failure carrying error details parsed from the
 * error body with Gson.
 */
package app.booking

import android.content.Context
import app.network.booking.BookingConfirmApi
import app.repository.LoginRepository
import app.result.Result
import com.google.gson.Gson
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.ErrorArray
import retrofit2.HttpException

class ValidateAccessRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val validateAccessApi: BookingConfirmApi
) {
    suspend fun validateAccess(centerId: Int): Result<Any?> =
        try {
            val base = context.getString(R.string.url_base_booking)
            val validateAccessMember = base+ context.getString(
                R.string.endpoint_access_member,
                centerId,
                loginRepository.getUserId()
            )
            val request = validateAccessApi.confirmBooking(validateAccessMember)
            val response = request.await()
            if (response.code() == 200) {
                Result.Success(Unit)
            } else {
                Result.Failure(
                    Throwable(),
                    Gson().fromJson(
                        response.errorBody()?.string(),
                        ErrorArray::class.java
                    )
                )
            }
        } catch (e: HttpException) {
            // Keeps only the first parsed error; a missing or malformed body, or an empty errors
            // list, throws here and falls back to a failure holding just the HTTP exception.
            try {
                Result.Failure(
                    e, Gson().fromJson(
                        e.response()?.errorBody()?.string(),
                        ErrorArray::class.java
                    ).errors[0]
                )
            } catch (parseException: Exception) {
                Result.Failure(e)
            }
        } catch (e: Exception) {
            Result.Failure(e)
        }

}
