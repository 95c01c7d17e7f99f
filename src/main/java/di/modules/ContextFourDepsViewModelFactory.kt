/*
 * Koin definition for TermsConditionsViewModel that takes the Context, SettingsRepository,
 * LopdRepository and CheckNotificationRepository from the scope in constructor order. Definition
 * parameters are ignored.
 */
package di.modules

import android.content.Context
import app.login.viewmodel.TermsConditionsViewModel
import app.repository.CheckNotificationRepository
import app.repository.LopdRepository
import app.repository.SettingsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContextFourDepsViewModelFactory {
    val instance: (Scope, DefinitionParameters) -> TermsConditionsViewModel
        get() = { scope, _ ->
            TermsConditionsViewModel(
                scope.get(Context::class),
                scope.get(SettingsRepository::class),
                scope.get(LopdRepository::class),
                scope.get(CheckNotificationRepository::class)
            )
        }
}
