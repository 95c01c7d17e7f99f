/*
 * Koin definition that builds a SettingsRepository from the Context, SettingsApi,
 * LoginPreferences, SettingsPreferences and BraveVanPreferences in the scope. Each dependency is
 * looked up by class, so a missing definition fails resolution.
 */
package di.modules

import android.content.Context
import app.network.api.SettingsApi
import app.prefs.entries.BraveVanPreferences
import app.prefs.entries.LoginPreferences
import app.prefs.entries.SettingsPreferences
import app.repository.SettingsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContextFiveDepFactory {
    val instance: (Scope, DefinitionParameters) -> SettingsRepository
        get() = { scope, _ ->
            SettingsRepository(
                scope.get(Context::class),
                scope.get(SettingsApi::class),
                scope.get(LoginPreferences::class),
                scope.get(SettingsPreferences::class),
                scope.get(BraveVanPreferences::class)

            )
        }
}
