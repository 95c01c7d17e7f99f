/*
 * Creates a RockportTestViewModel from the login and health test repositories resolved in the
 * scope, ignoring the definition parameters. Each call builds a new instance.
 */
package app.di5

import app.repository.LoginRepository
import app.healthtest.HealthTestRepository
import app.healthtest.viewmodel.RockportTestViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val HistoryViewModelFactory: (Scope, DefinitionParameters) -> RockportTestViewModel =
    { scope, _ ->

        RockportTestViewModel(
            scope.get<LoginRepository>(),
            scope.get<HealthTestRepository>()
        )

    }
