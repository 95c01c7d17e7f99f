/*
 * Fetches the center's contact details from a URL made by joining two string resources. It awaits
 * the API call and wraps the reply in Result.Success, and any exception becomes Result.Failure
 * with a null second value.
 */
package app.repository

import android.content.Context
import app.network.api.ContactDetailsApi
import app.prefs.entries.CenterLocalPreferences
import app.prefs.entries.SelectedCenterPreferences
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.ContactDetailsCenter

class ContactDetailsCenterRepositoryImpl(
    private val context: Context,
    private val contactDetailsCenterApi: ContactDetailsApi,
    val selectedCenterPreferences: SelectedCenterPreferences,
    val centerLocalPreferences: CenterLocalPreferences
) {

    suspend fun getContactDetailsCenter(): Result<ContactDetailsCenter> {
        return try {
            // The base URL comes from a different resource than the other repositories use, so
            // changing one base does not change this one.
            val url = context.resources.getString(R.string.url_base_tg_center).plus(
                context.resources.getString(R.string.endpoint_get_contact_details_center)
            )
            val response = contactDetailsCenterApi.getContactDetails(
                endPoint = url
            ).await()
            Result.Success(response)
        } catch (exception: Exception) {
            Result.Failure(exception, null)
        }
    }
}
