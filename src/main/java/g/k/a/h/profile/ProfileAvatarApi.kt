/*
 * Retrofit calls that post avatar data, either a ChangeProfileAvatar or a SaveBase64Request, each
 * to a URL the caller provides.
 */
package g.k.a.h.profile

import com.zalnerix.common.entities.api.profile.ChangeProfileAvatar
import com.zalnerix.common.entities.api.profile.ResponseAvatar
import com.zalnerix.common.entities.api.profile.SaveBase64Request
import com.zalnerix.common.entities.api.profile.SaveBase64Response

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ProfileAvatarApi {

    @POST
    fun changeAvatar(
        @Url urlChangeAvatar: String,
        @Body changeAvatar: ChangeProfileAvatar
    ): Deferred<Response<ResponseAvatar>>

    /**
     * Wrapped in Response so the caller can read the status code and the SaveBase64Response body
     * separately.
     */
    @POST
    fun saveAvatarBase64(
        @Url urlCreateUri: String,
        @Body base64Data: SaveBase64Request
    ): Deferred<Response<SaveBase64Response>>
}
