/*
 * Uploads a base64 image to a utilities endpoint, then sets the member's avatar to the stored
 * file's folder plus name through a members endpoint. The avatar value that comes back is cached
 * in preferences. Both URLs are built by joining a base-URL string resource and an endpoint string
 * resource. Success is returned only after both calls succeed and both bodies are present; any
 * other outcome, including a thrown exception, becomes Result.Failure.
 */
package app.repository.profile

import android.content.Context
import g.k.a.h.profile.ProfileAvatarApi
import app.prefs.entries.SettingsPreferences
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.profile.ChangeProfileAvatar
import com.zalnerix.common.entities.api.profile.SaveBase64Request
import app.result.Result

class ChangeProfileAvatarRepository(
    private val context: Context,
    private val settingsPreferences: SettingsPreferences,
    private val changeProfileAvatarApi: ProfileAvatarApi
) {

    suspend fun changeProfileAvatar(base64File: String): Result<String> {
        return try {
            // Upload the image first, then point the member's avatar at the stored file
            val responseCreateUri = changeProfileAvatarApi.saveAvatarBase64(
                urlCreateUri = context.getString(R.string.url_base_utilities)
                        + context.getString(R.string.endpoint_utilities_send_base64),
                base64Data = SaveBase64Request(base64File)
            ).await()
            if (responseCreateUri.isSuccessful) {
                val resource = responseCreateUri.body()
                // A null upload body skips the second call, so the code falls through to the
                // generic failure below.
                if (resource != null) {
                    val responseChangeAvatar = changeProfileAvatarApi.changeAvatar(
                        urlChangeAvatar = context.getString(R.string.url_base_members)
                                + context.getString(R.string.endpoint_change_photo_avatar),
                        changeAvatar = ChangeProfileAvatar(resource.folder + resource.name)
                    ).await()
                    if (responseChangeAvatar.isSuccessful) {
                        responseChangeAvatar.body()?.let {
                            // The value is stored under avatarUrlKey before returning, so later
                            // reads of the preference match the value returned here.
                            settingsPreferences.preferences.edit()
                                .putString(settingsPreferences.avatarUrlKey, it.value).apply()
                            // This return leaves the whole function from inside let, so the
                            // Failure after the if blocks is not reached.
                            return Result.Success(it.value)
                        }
                    }
                }
            }
            // Reached when either response is unsuccessful or either body is null; the Throwable
            // carries no message.
            Result.Failure(Throwable(), null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
