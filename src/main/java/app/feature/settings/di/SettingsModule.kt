/*
 * Groups the settings screens' Koin bindings. Repositories, preferences and providers are
 * factories, built anew on each injection, and view models are kept per owner. Several entries
 * come from definition objects; the rest are lambdas whose get() calls resolve each constructor
 * argument from the graph by its type.
 */
package app.feature.settings.di

import app.prefs.entries.BasculeConfigPreferences
import app.repository.ChangeLanguageRepository
import app.repository.ChangePasswordRepository
import app.repository.DataDownloadSettingsRepository
import app.repository.PersonalDataRepository
import app.settings.di.AssistantConfigViewModelDefinition
import app.settings.di.BasculeConfigViewModelDefinition
import app.settings.di.CheckPropertyPermissionDefinition
import app.settings.di.PropertyViewModelDefinition
import app.settings.di.SettingsDataDefinition
import app.settings.di.SettingsRepositoryDefinition
import app.settings.viewmodel.BasculeConfigViewModel
import app.settings.viewmodel.ChangeLanguageViewModel
import app.settings.viewmodel.DataAccessSettingsViewModel
import app.settings.viewmodel.DataDownloadSettingsViewModel
import app.settings.viewmodel.NotificationNoticesSettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.health.BasculeConfigProvider

/**
 * The settings screens: version, log-out, scale, language, password, data download, personal
 * information, assistant and notices.
 */
object SettingsModule {
    val module = module {
        factory(definition = SettingsRepositoryDefinition)
        factory(definition = SettingsDataDefinition)
        factory(definition = CheckPropertyPermissionDefinition)
        factory { BasculeConfigPreferences(get()) }
        // All four arguments are resolved by type, so each must be bound in some loaded module or
        // resolution fails when the provider is first injected.
        factory { BasculeConfigProvider(get(), get(), get(), get()) }
        factory { ChangeLanguageRepository(get(), get(), get(), get(), get()) }
        factory { ChangePasswordRepository(get(), get(), get(), get(), get()) }
        factory { DataDownloadSettingsRepository(get(), get(), get()) }
        factory { PersonalDataRepository(get(), get(), get(), get()) }

        viewModel(definition = BasculeConfigViewModelDefinition)
        viewModel(definition = AssistantConfigViewModelDefinition)
        viewModel(definition = PropertyViewModelDefinition)
        // Koin picks each get() value by the parameter type it fills, not by the order of the
        // calls.
        viewModel { BasculeConfigViewModel(get(), get()) }
        viewModel { ChangeLanguageViewModel(get(), get(), get()) }
        viewModel { DataAccessSettingsViewModel(get()) }
        viewModel { DataDownloadSettingsViewModel(get()) }
        viewModel { NotificationNoticesSettingsViewModel(get(), get(), get()) }
    }
}
