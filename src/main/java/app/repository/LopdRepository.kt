package app.repository

import android.content.Context
import app.network.api.PushLopdApi
import app.prefs.entries.LoginPreferences

/**
 * Holds its dependencies as public properties and has no methods of its own.
 */
open class LopdRepository(
    val context: Context,
    val acceptLopdApi: PushLopdApi,
    val loginPreferences: LoginPreferences
) {

}
