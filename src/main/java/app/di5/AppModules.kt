/*
 * Declares the Koin module that registers the health test services factory and one ViewModel
 * definition per screen. Each viewModel block builds its ViewModel when a screen asks for it. Koin
 * fills each get() inside from the parameter type the constructor expects.
 */
package app.di5

import app.healthtest.viewmodel.BloodPressureTestViewModel
import app.healthtest.viewmodel.CooperTestViewModel
import app.healthtest.viewmodel.FitQuestViewModel
import app.healthtest.viewmodel.FlexibilityTestViewModel
import app.healthtest.viewmodel.HealthTestMenuViewModel
import app.healthtest.viewmodel.MeasurementsViewModel
import app.healthtest.viewmodel.MicrofitViewModel
import app.healthtest.viewmodel.NutritionalAnalysisViewModel
import app.healthtest.viewmodel.ParQViewModel
import app.healthtest.viewmodel.RockportTestViewModel
import app.healthtest.viewmodel.StrengthTestViewModel
import app.healthtest.viewmodel.TracingViewModel
import app.healthtest.viewmodel.HealthTestViewModel
import app.healthtest.viewmodel.WeigingHistoryViewModel
import app.di5.HealthTestServicesFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val AppModules = module {
    // A factory builds a new repository on each request instead of sharing one instance.
    factory(definition = HealthTestServicesFactory)

    // If any get() asks for a type with no registered definition, Koin throws when the ViewModel
    // is created, not when the module loads.
    viewModel { HealthTestViewModel(get()) }
    viewModel { WeigingHistoryViewModel(get(), get(), get()) }
    viewModel { ParQViewModel(get(), get()) }
    viewModel { TracingViewModel(get(), get()) }
    viewModel { NutritionalAnalysisViewModel(get(), get()) }
    viewModel { MicrofitViewModel(get(), get()) }
    viewModel { RockportTestViewModel(get(), get()) }
    viewModel { CooperTestViewModel(get(), get(), get()) }
    viewModel { FlexibilityTestViewModel(get(), get(), get()) }
    viewModel { MeasurementsViewModel(get(), get(), get()) }
    viewModel { HealthTestMenuViewModel(get(), get()) }
    viewModel { StrengthTestViewModel(get(), get(), get()) }
    viewModel { BloodPressureTestViewModel(get(), get()) }
    // This ViewModel takes no constructor arguments, so nothing is resolved from the module.
    viewModel { FitQuestViewModel() }
}
