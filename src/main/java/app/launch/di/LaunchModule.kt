/*
 * Registers a Koin module whose viewModel factory builds LaunchViewModel, resolving its four
 * repositories from the Koin graph with get().
 */
package app.launch.di

import app.launch.viewmodel.LaunchViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object LaunchModule {
    val launchModule = module {
        viewModel {
            LaunchViewModel(
                loginRepository = get(),
                centersRepository = get(),
                settingsRepository = get(),
                logoutRepository = get()
            )
        }
    }
}
