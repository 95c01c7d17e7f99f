/*
 * Fetches the external-app schema for the logged-in member in a given locale. The URL joins the
 * base members URL with an endpoint formatted with the member id from LoginRepository and the
 * locale. The result is returned untyped as Any, and HTTP errors are unpacked into the API's first
 * error message when possible.
 */
package app.repository

import android.content.Context
import app.network.api.ExternalAppApi
import app.result.Result
import com.google.gson.Gson
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.ErrorArray
import retrofit2.HttpException

class ExternalAppRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val externalAppsApi: ExternalAppApi
) {
    suspend fun getSchemaExternalApp(locale: String): Result<Any> {
        return try {
            val url = context.getString(R.string.url_base_members) + context.getString(
                R.string.endpoint_external_app_scheme, loginRepository.getUserId(), locale)
            val headersMap:MutableMap<String, String> = mutableMapOf()
            // Every request sends an android User-Agent header.
            headersMap["User-Agent"] = "android"
            val externalApps = externalAppsApi.getExternalApps(url, headersMap).await()
            Result.Success(externalApps)
        } catch (error: Exception) {
            // For an HTTP error the body is parsed as ErrorArray and its first entry is attached.
            // A missing body, unparsable JSON or an empty errors list (index 0 throws and the
            // inner catch takes it) each yield a Failure with no error detail.
            return if (error is HttpException) {
                val errorBody = error.response()?.errorBody()
                if (errorBody != null) {
                    try {
                        val gson = Gson().fromJson(errorBody.string(),ErrorArray::class.java)
                        Result.Failure(error,gson.errors[0])
                    } catch (e: Exception) {
                        Result.Failure(error,null)
                    }
                } else {
                    Result.Failure(error, null)
                }
            } else {
                Result.Failure(error, null)
            }
        }
    }
}
