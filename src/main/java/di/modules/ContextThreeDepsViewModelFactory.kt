/*
 * Koin definition for CenterSelectorViewModel that takes the Context, CentersRepository and
 * SettingsRepository from the scope. The definition parameters are not read, so values passed at
 * injection time have no effect.
 */
package di.modules

import android.content.Context
import app.login.viewmodel.CenterSelectorViewModel
import app.repository.CentersRepository
import app.repository.SettingsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContextThreeDepsViewModelFactory {
    val instance: (Scope, DefinitionParameters) -> CenterSelectorViewModel
        get() = { scope, _ ->
            CenterSelectorViewModel(
                scope.get(Context::class),
                scope.get(CentersRepository::class),
                scope.get(SettingsRepository::class)
            )
        }
}
