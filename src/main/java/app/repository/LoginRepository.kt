package app.repository

import android.content.Context
import app.common.livedata.LocaleWrapper
import app.network.api.LoginApi
import app.prefs.entries.LoginPreferences
import app.result.Result
import com.google.gson.Gson
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.AutoLoginData
import com.zalnerix.common.entities.api.AutoLoginUser
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.User
import com.zalnerix.common.entities.api.login.DuplicateAccount
import retrofit2.HttpException
import java.util.Locale

class LoginRepository(
    private val context: Context,
    private val loginApi: LoginApi,
    val loginPreferences: LoginPreferences
) {
    fun getUserId(): Int {
            return loginPreferences.getMemberId()
        }

    fun getToken(): String {
            return loginPreferences.getAccessToken()
        }

    /**
     * Any failure, including a malformed data payload, returns Failure with no error detail.
     */
    suspend fun autoLoginApp(appToken: String, idUser: String): Result<AutoLoginData> {
        return try {
            val url = context.getString(R.string.url_base_members) +
                context.getString(R.string.endpoint_external_app_autologin)
            val autoLoginUser = AutoLoginUser(userId = idUser, token = appToken)
            val response = loginApi.autoLogin(
                url,
                autoLoginUser
            ).await()
            // The payload is a JSON string inside the response, so it is parsed a second time into
            // AutoLoginData.
            Result.Success(Gson().fromJson(response.response.data, AutoLoginData::class.java))
        } catch (error: Exception) {
            Result.Failure(error, null)
        }
    }

    suspend fun loginAppList(email: String, password: String): Result<List<DuplicateAccount>> {
        return try {
            val url =
                context.resources.getString(R.string.url_base_members) + context.resources.getString(
                    R.string.endpoint_login_app_list
                ) + "?" + "language_code=" + LocaleWrapper.toLanguageCode(Locale.getDefault().language)
            val login = User(
                email = email,
                password = password
            )
            val headers = mapOf(
                "x-idtgcustom" to context.getString(R.string.idTgCustom)
            )
            // A user with no centers adds no entries, so the result can be an empty list even when
            // the request succeeds.
            val loginApp = loginApi.login(url, headers, login).await()
            // One entry per account and center, sorted by name
            val list = mutableListOf<DuplicateAccount>()
            // map is used only for its loop; its result is discarded and entries go into list.
            loginApp.map {
                it.centers.forEach { center ->
                    list.add(
                        DuplicateAccount(
                            it.idUser,
                            String.format("%s %s", it.name, it.lastname),
                            it.photoURL,
                            it.token,
                            center.id,
                            center.name,
                            it.codeLanguage
                        )
                    )
                }
            }
            // Sorting is by display name only, so entries for the same person at several centers
            // keep no set order among themselves.
            Result.Success(list.sortedWith(DuplicateAccountComparator()))
        } catch (error: Exception) {
            if (error is HttpException) {
                val errorBody = error.response()?.errorBody()
                if (errorBody != null) {
                    try {
                        val gson = Gson().fromJson(errorBody.string(),ErrorArray::class.java)
                        // errors[0] throws on an empty error list; the catch turns that into a
                        // Failure with a null detail.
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

    /**
     * Overwrites member id, token and language, and replaces the stored centers with exactly one
     * center, the chosen one.
     */
    fun saveAccount(loginData: DuplicateAccount) {
        loginPreferences.setMemberId(loginData.idUser)
        loginPreferences.setAccessToken(loginData.token)
        loginPreferences.setLanguage(loginData.codeLanguage)
        val centersData = listOf(
            CentersData(
                loginData.centerId,
                loginData.centerName
            )
        )
        val gson: Gson = Gson()
        val myJsonLists: String = gson.toJson(centersData)
        loginPreferences.setCenters(myJsonLists)
    }

    class DuplicateAccountComparator : Comparator<DuplicateAccount> {
        override fun compare(arg0: DuplicateAccount, arg1: DuplicateAccount): Int {
            // Plain String comparison is case-sensitive, so "alba" sorts after "Zoe".
            return arg0.name compareTo arg1.name
        }
    }
}
