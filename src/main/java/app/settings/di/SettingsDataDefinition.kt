/*
 * Koin definition for LogoutRepository that gathers a Context, the LogoutApi and four preference
 * objects (login, selected centre, the PreferencesHolder aggregate and device token) from the
 * scope, ignoring definition parameters.
 */
package app.settings.di

import android.content.Context
import app.network.api.LogoutApi
import app.prefs.aggregate.PreferencesHolder
import app.prefs.entries.DeviceTokenPreferences
import app.prefs.entries.LoginPreferences
import app.prefs.entries.SelectedCenterPreferences
import app.repository.LogoutRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SettingsDataDefinition : Function2<Scope, DefinitionParameters, LogoutRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LogoutRepository {
        // Six positional arguments are passed, and each preference class resolves its own default
        // binding.
        return LogoutRepository(p1.get(Context::class, null, null), p1.get(LogoutApi::class, null, null), p1.get(LoginPreferences::class, null, null), p1.get(SelectedCenterPreferences::class, null, null), p1.get(PreferencesHolder::class, null, null), p1.get(DeviceTokenPreferences::class, null, null))
    }
}
