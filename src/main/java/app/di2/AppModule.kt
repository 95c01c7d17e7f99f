/*
 * Declares a Koin module that wires two repositories and three view models by constructor,
 * resolving every argument with get() from the rest of the Koin graph.
 */
package app.di2

import repository.loyalty.LoyaltyRepository
import app.wallet.WalletRepository
import wallet.viewmodel.LoyaltyViewModel
import wallet.viewmodel.PlansCreditsViewModel
import wallet.viewmodel.SettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {

    //Repository
    factory {
        LoyaltyRepository(get(),
            get(),
            get())
    }
    // factory builds a new repository on each resolution, so the view models never share one
    // instance.
    factory {
        WalletRepository(get(),
            get())
    }

    //ViewModel
    viewModel {
        SettingsViewModel(get())
    }
    viewModel {
        LoyaltyViewModel(get(),
            get(),
            get())
    }
    viewModel {
        PlansCreditsViewModel(get(),
            get(),
            get())
    }
}
