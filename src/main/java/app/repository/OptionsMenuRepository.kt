/*
 * Fetches the options menu from the center service by joining the tg center base URL with the menu
 * endpoint and returning the decoded OptionsMenu.
 */
package app.repository

import android.content.Context
import app.network.api.OptionsMenuApi
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.OptionsMenu

class OptionsMenuRepository(
    private val context: Context,
    private val optionsMenuApi: OptionsMenuApi,
    private val settingsRepository: SettingsRepository
) {

    suspend fun getOptionsMenu(): Result<OptionsMenu> {
        return try {
            val url = context.resources.getString(R.string.url_base_tg_center) + context.resources.getString(R.string.endpoint_get_option_menu)
            val optionsMenu = optionsMenuApi.getOptionsMenu(
                url = url,
            ).await()
            Result.Success(optionsMenu)
        } catch (error: Exception) {
            // Every exception, HTTP or otherwise, becomes a Failure without a parsed error.
            Result.Failure(error, null)
        }
    }
}
