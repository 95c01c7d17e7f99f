package app.di.induction

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// Registers the induction assistant preferences, repositories and view models.
val InductionModuleDefinition: Module.() -> Unit = {
    factory(definition = ContextServiceFactory)
    factory(definition = BookingServiceFactory)
    factory(definition = TimetableServiceFactory)
    viewModel(definition = BookingViewModelFactory)
    viewModel(definition = InductionViewModelFactory)
}
