/*
 * Registers NotificationsHistoryViewModel in the given Koin module, using
 * NotificationsViewModelDefinition to build each instance.
 */
package app.di.viewmodel

import app.notifications.viewmodel.NotificationsHistoryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object NotificationsModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {

        module.viewModel<NotificationsHistoryViewModel>(definition = NotificationsViewModelDefinition)

    }
}
