/*
 * Builds a LoadingViewModel with no dependencies and ignores both Koin arguments.
 */
package app.alrelia.di

import app.dalvotix.viewmodel.LoadingViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmField
val FilterViewModelFactory: (Scope, DefinitionParameters) -> LoadingViewModel = { _, _ ->
    LoadingViewModel()
}
