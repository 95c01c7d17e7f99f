/*
 * Registers the diet dependencies with Koin: a new DietRepository on each request, and three view
 * models whose constructor arguments are resolved from the graph with get().
 */
package app.diet.di

import app.diet.viewmodel.DietLOPDViewModel
import app.diet.viewmodel.DietViewModel
import app.diet.viewmodel.GenerateDietViewModel
import app.repository.DietRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
    factory { DietRepository(get(), get()) }
    viewModel { DietViewModel(get(), get()) }
    viewModel { DietLOPDViewModel(get(), get()) }
    viewModel { GenerateDietViewModel(get(), get(), get()) }
}
