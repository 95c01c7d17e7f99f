/*
 * Fills a Koin module with all eighteen definition objects of this package: six repositories as
 * factories and twelve view models through the Android viewModel DSL. Each definition's get()
 * calls run only when an instance is requested, so the registration order below does not matter.
 */
package app.di.definitions

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ModuleDefinitions:Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.apply {
            // Factories hand out a fresh repository per request; any argument type a repository
            // needs that is not declared here must come from another loaded module.
            factory(definition = ContextRepositoryFactoryDefinition)

            factory(definition = ContextCacheFactoryDefinition)

            factory(definition = ContextStoreFactoryDefinition)

            factory(definition = ContextAccountFactoryDefinition)

            factory(definition = ContextSettingsFactoryDefinition)

            factory(definition = ContextDataFactoryDefinition)


            // viewModel ties each instance to its owner's Android ViewModel lifecycle, so the same
            // owner receives the same instance back.
            viewModel(definition = ProfileViewModelDefinition)

            viewModel(definition = SessionViewModelDefinition)

            viewModel(definition = BookingViewModelDefinition)

            viewModel(definition = ReplaceElementsViewModelDefinition)

            viewModel(definition = PairViewModelDefinition)

            viewModel(definition = SingleUseCaseViewModelDefinition)

            viewModel(definition = ServiceViewModelDefinition)

            viewModel(definition = ClassDetailsAdapterDefinition)

            viewModel(definition = ClassSessionViewModelDefinition)

            viewModel(definition = ActivityRepositoryDefinition)

            viewModel(definition = ActivityServiceDefinition)

            viewModel(definition = ActivityListRepositoryDefinition)
        }
    }
}
