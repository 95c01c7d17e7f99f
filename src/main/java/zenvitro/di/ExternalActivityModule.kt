/*
 * Registers the external activity view model with Koin, using the shared factory lambda.
 */
package zenvitro.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel(
        definition = ExternalActivityViewModelFactory
    )
}
