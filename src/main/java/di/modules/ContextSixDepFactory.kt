/*
 * Koin definition that builds a CentersRepository from six scope lookups. Besides the Context,
 * CentersApi and two preference stores, it needs LoginRepository and SettingsRepository, so
 * resolving it first resolves those repositories and their own dependencies.
 */
package di.modules

import android.content.Context
import app.network.api.CentersApi
import app.prefs.entries.LoginPreferences
import app.prefs.entries.SelectedCenterPreferences
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContextSixDepFactory {
    val instance: (Scope, DefinitionParameters) -> CentersRepository
        get() = { scope, _ ->
            CentersRepository(
                scope.get(Context::class),
                scope.get(CentersApi::class),
                scope.get(LoginPreferences::class),
                scope.get(SelectedCenterPreferences::class),
                scope.get(LoginRepository::class),
                scope.get(SettingsRepository::class)
            )
        }
}
