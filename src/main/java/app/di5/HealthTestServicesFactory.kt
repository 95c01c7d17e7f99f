/*
 * Builds the HealthTestRepository from the scope's Android Context, InfoMessagePreferences and
 * HealthTestsApi. The arguments are passed by name, so their order can't be mixed up. Definition
 * parameters are ignored.
 */
package app.di5

import android.content.Context
import app.healthtest.HealthTestRepository
import app.network.api.HealthTestsApi
import app.prefs.entries.InfoMessagePreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val HealthTestServicesFactory: (Scope, DefinitionParameters) -> HealthTestRepository = { scope, _ ->
    HealthTestRepository(
        context = scope.get<Context>(),
        infoMessagePreferences = scope.get<InfoMessagePreferences>(),
        healthTestApi = scope.get<HealthTestsApi>()
    )
}
