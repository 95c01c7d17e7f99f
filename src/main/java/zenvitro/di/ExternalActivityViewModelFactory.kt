/*
 * Supplies the Koin definition that builds ExternalActivityViewModel, pulling both repositories
 * from the current scope each time one is created.
 */
package zenvitro.di

import app.repository.SettingsRepository
import app.repository.TaskServiceRepository
import zenvitro.viewmodels.ExternalActivityViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition parameters are ignored, and creation fails if either repository is not registered in
 * the scope.
 */
val ExternalActivityViewModelFactory: (Scope, DefinitionParameters) -> ExternalActivityViewModel = { scope, _ ->
    ExternalActivityViewModel(
        settingsRepository = scope.get<SettingsRepository>(),
        taskServiceRepository = scope.get<TaskServiceRepository>(),
    )
}
