/*
 * Declares the Koin module body: two repositories as factories, which build a new instance on each
 * request, and three view models.
 */
package app.di6

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ModuleDeclaration

val AppModuleDefinition: ModuleDeclaration = {
    factory(definition = ContextRepositoryDefinition)

    factory(definition = FormRepositoryDefinition)

    viewModel(definition = QrViewModelDefinition)

    viewModel(definition = LifefitnessViewModelDefinition)

    viewModel(definition = FormViewModelDefinition)
}
