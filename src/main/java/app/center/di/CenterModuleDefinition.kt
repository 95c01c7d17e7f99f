package app.center.di

import app.center.viewmodel.MainCenterViewModel
import app.prefs.entries.CenterLocalPreferences
import app.repository.ContactDetailsCenterRepository
import app.repository.ExternalAppRepository
import app.repository.OptionsMenuRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Definitions of the center module: factories for preferences and repositories, and the view model.
 */
val CenterModuleDefinition: Module.() -> Unit = {
    factory { CenterLocalPreferences(context = get()) }
    factory { OptionsMenuRepository(context = get(), optionsMenuApi = get(), prefs = get()) }
    factory {
        // Built fresh on each request; it needs both the selected-center preferences and the local
        // center preferences.
        ContactDetailsCenterRepository(
            context = get(),
            contactDetailsApi = get(),
            selectedCenterPreferences = get(),
            centerLocalPreferences = get()
        )
    }
    factory { ExternalAppRepository(context = get(), user = get(), externalAppApi = get()) }
    viewModel {
        // Scoped to the view model lifecycle, so every repository is resolved once per view model
        // instance.
        MainCenterViewModel(
            settings = get(),
            user = get(),
            centers = get(),
            optionsMenuRepository = get(),
            contactDetailsRepository = get(),
            externalAppsRepository = get()
        )
    }
}
