/*
 * Builds RegisterViewModel from the token and settings repositories resolved out of the Koin
 * scope.
 */
package home.register.di

import app.push.token.RegisterViewModel
import app.repository.RegisterTokenRepository
import app.repository.SettingsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RegisterViewModelFactory : (Scope, DefinitionParameters) -> RegisterViewModel {
    /**
     * RegisterTokenRepository is a factory binding, so each new ViewModel gets its own repository
     * instance.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = RegisterViewModel(
        scope.get<RegisterTokenRepository>(),
        scope.get<SettingsRepository>(),
    )
}
