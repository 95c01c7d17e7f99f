/*
 * Builds NotificationsHistoryViewModel by resolving SettingsRepository and
 * NotificationsHistoryRepository from the Koin scope.
 */
package app.di.viewmodel

import app.repository.SettingsRepository
import repository.notifications.NotificationsHistoryRepository
import app.notifications.viewmodel.NotificationsHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NotificationsViewModelDefinition : (Scope, DefinitionParameters) -> NotificationsHistoryViewModel {
    /**
     * Both dependencies are looked up with no qualifier and no parameters, and the definition
     * parameters are ignored, so callers cannot supply their own.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters):
            NotificationsHistoryViewModel = NotificationsHistoryViewModel(
            scope.get(SettingsRepository::class, null, null),
            scope.get(NotificationsHistoryRepository::class, null, null)
        )
    }
