package app.repository

import android.content.Context
import app.network.api.StatusApi
import app.prefs.entries.LoginPreferences

class DataDownloadSettingsRepository(
    private val context: Context,
    private val dataDownloadSettingsApi: StatusApi,
    val loginPreferences: LoginPreferences
)
