/*
 * Declares one Koin module made of factories, so every injection of these preferences or
 * repositories gets a new instance. The view model is kept per owner.
 */
package app.di4

import app.prefs.entries.NotificationPushPreferences
import app.repository.NotificationPushRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The diary's polls and the push notices it shows: their stores, repositories and view model.
 */
object DiaryModules {
    val diaryModule: Module = module {
        factory { NotificationPushPreferences(get()) }
        // Both constructor arguments are resolved from the graph by type, so those types must be
        // bound in some loaded module.
        factory { NotificationPushRepository(get(), get()) }
        factory(definition = PollsRepositoryDefinition)
        viewModel(definition = PollsViewModelDefinition)
    }
}
