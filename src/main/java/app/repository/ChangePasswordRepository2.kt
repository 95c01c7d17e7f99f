/*
 * Holds a context, the password API and the login and selected-center preferences as public
 * properties, and declares no methods of its own.
 */
package app.repository

import android.content.Context

import app.network.api.PasswordApi
import app.prefs.entries.LoginPreferences
import app.prefs.entries.SelectedCenterPreferences

open class ChangePasswordRepository2(
    val context: Context,
    val changePasswordApi: PasswordApi,
    val loginPreferences: LoginPreferences,
    val centerPreferences: SelectedCenterPreferences
)
