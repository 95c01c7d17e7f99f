/*
 * Registers a repository factory and two view model factories, and Koin builds a new repository on
 * each request.
 */
package app.alrelia.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ModuleDeclaration

internal val AlreLiaModuleDefinition: ModuleDeclaration = {
    factory(definition = RepositoryFactory)
    viewModel(
        definition = AlreLiaViewModelFactory
    )
    viewModel(definition = FilterViewModelFactory)
}
