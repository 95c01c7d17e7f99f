/*
 * Declares the register feature's Koin bindings: factories for two preference types and the token
 * repository, plus a ViewModel binding.
 */
package home.register.di

import app.prefs.entries.DeviceTokenPreferences
import app.prefs.entries.RegisterParsePreferences
import app.push.token.RegisterViewModel
import app.repository.RegisterTokenRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object RegisterModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // A factory creates a new instance on every resolution, and Koin resolves lazily, so the
        // order of these registrations does not matter.
        module.factory<RegisterParsePreferences>(definition = ContextServiceFactory)

        module.factory<DeviceTokenPreferences>(definition = ContextHelperFactory)

        module.factory<RegisterTokenRepository>(definition = RegisterRepositoryFactory)

        // The viewModel DSL lets Koin's ViewModel helpers keep this instance in the owner's
        // ViewModelStore.
        module.viewModel<RegisterViewModel>(definition = RegisterViewModelFactory)
    }
}
