/*
 * Builds RegisterTokenRepository by resolving its six constructor dependencies from the Koin scope
 * at the moment it is requested.
 */
package home.register.di

import android.content.Context
import app.network.api.PushTokenApi
import app.prefs.entries.DeviceTokenPreferences
import app.prefs.entries.LoginPreferences
import app.prefs.entries.RegisterParsePreferences
import app.prefs.entries.SelectedCenterPreferences
import app.repository.RegisterTokenRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RegisterRepositoryFactory : (Scope, DefinitionParameters) -> RegisterTokenRepository {
    /**
     * Each scope.get throws if its type has no registered definition, and because both preference
     * types are factories here, every new repository gets fresh RegisterParsePreferences and
     * DeviceTokenPreferences instances.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = RegisterTokenRepository(
        scope.get<Context>(),
        scope.get<PushTokenApi>(),
        scope.get<LoginPreferences>(),
        scope.get<SelectedCenterPreferences>(),
        scope.get<RegisterParsePreferences>(),
        scope.get<DeviceTokenPreferences>(),
    )
}
