/*
 * Koin module giving the notification repository and the view models that both dialogs get through
 * by viewModel(), filling constructor arguments with get().
 */
package app.di3

import app.viewmodel.NotificationPushViewModel
import app.viewmodel.SelectMyCenterViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.notifications.NotificationsHistoryRepository

object ViewModelModule {
    val module = module(override = false) {
        // factory builds a new repository on each request.
        factory { NotificationsHistoryRepository(get(), get()) }
        viewModel { SelectMyCenterViewModel(get(), get()) }
        viewModel { NotificationPushViewModel(get()) }
    }
}
