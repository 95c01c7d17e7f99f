/*
 * Builds VirtualRepositoryImpl from two dependencies that Koin resolves by type, and ignores the
 * definition parameters.
 */
package app.alrelia.di

import app.repository.VirtualRepositoryImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val RepositoryFactory: (Scope, DefinitionParameters) -> VirtualRepositoryImpl =
    { scope, _ ->
        VirtualRepositoryImpl(scope.get(), scope.get())
    }
