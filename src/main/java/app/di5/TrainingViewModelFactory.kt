/*
 * Builds a FitQuestViewModel with no dependencies. Neither the scope nor the definition parameters
 * are read.
 */
package app.di5

import app.healthtest.viewmodel.FitQuestViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TrainingViewModelFactory : (Scope, DefinitionParameters) -> FitQuestViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): FitQuestViewModel {
        return FitQuestViewModel()
    }
}
