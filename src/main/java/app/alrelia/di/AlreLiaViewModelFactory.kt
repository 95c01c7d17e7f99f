/*
 * Builds DalvoTixViewModel from three dependencies that Koin resolves by type, and ignores the
 * definition parameters.
 */
package app.alrelia.di

import app.dalvotix.viewmodel.DalvoTixViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmField
val AlreLiaViewModelFactory: (Scope, DefinitionParameters) -> DalvoTixViewModel =
    { scope, _ ->
        DalvoTixViewModel(scope.get(), scope.get(), scope.get())
    }
