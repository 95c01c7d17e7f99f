/*
 * Koin factory for HealthScoreViewModel: it resolves InfoMessagePreferences from the scope, which
 * must have a binding for it, and ignores the definition parameters.
 */
package healthscore.di

import healthscore.viewmodel.HealthScoreViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HealthScoreViewModelDefinition : Function2<Scope, DefinitionParameters, HealthScoreViewModel> {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): HealthScoreViewModel {
        return HealthScoreViewModel(
            infoMessagePreferences = scope.get(),
        )
    }
}
