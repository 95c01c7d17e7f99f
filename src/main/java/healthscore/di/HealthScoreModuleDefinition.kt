/*
 * Registers HealthScoreViewModel with Koin's viewModel DSL and creates each instance through
 * HealthScoreViewModelDefinition.
 */
package healthscore.di

import healthscore.viewmodel.HealthScoreViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object HealthScoreModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.viewModel<HealthScoreViewModel>(definition = HealthScoreViewModelDefinition)
    }
}
