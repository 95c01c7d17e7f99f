/*
 * Registers with Koin the objects the center screen needs. The preferences and three repositories
 * are factories, so every get() builds a new instance. MainCenterViewModel is declared through the
 * viewModel DSL so it is scoped like a view model. Each constructor argument is resolved by get()
 * from definitions in the Koin graph.
 */
package app.center.di

import app.center.viewmodel.MainCenterViewModel
import app.prefs.entries.CenterLocalPreferences
import app.repository.ContactDetailsCenterRepositoryImpl
import app.repository.ExternalAppRepository
import app.repository.OptionsMenuRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Definitions of the center module: factories for preferences and repositories, and the view model.
 */
val CenterModuleDefinition: Module.() -> Unit = {
    factory { CenterLocalPreferences(context = get()) }
    factory { OptionsMenuRepository(context = get(), optionsMenuApi = get(), settingsRepository = get()) }
    factory {
        // The contact repository takes both the selected-center preferences and the center's local
        // preferences; the latter comes from the factory above.
        ContactDetailsCenterRepositoryImpl(
            context = get(),
            contactDetailsCenterApi = get(),
            selectedCenterPreferences = get(),
            centerLocalPreferences = get()
        )
    }
    factory { ExternalAppRepository(context = get(), loginRepository = get(), externalAppsApi = get()) }
    viewModel {
        // Settings, login and selected-center dependencies are not declared here, so other loaded
        // modules must provide them or resolution fails.
        MainCenterViewModel(
            settings = get(),
            loginRepository = get(),
            centerSelectedRepository = get(),
            optionsMenuRepositoryImpl = get(),
            contactDetailsCenterRepositoryImpl = get(),
            externalAppsRepository = get(),
            centerPreferences = get()
        )
    }
}
