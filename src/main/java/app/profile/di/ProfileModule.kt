/*
 * Koin definitions for the profile tab. Each get() resolves a dependency from the modules loaded
 * alongside this one, in constructor order.
 */
package app.profile.di

import androidx.fragment.app.Fragment
import app.profile.avatar.FitPermissionViewModel
import app.profile.avatar.ProfileProgressViewModel
import app.profile.avatar.SaveProfilePhotoViewModel
import app.profile.avatar.SettingsViewModel
import app.repository.profile.ChangeProfileAvatarRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.health.HealthGraphicsPermissionRepository

/**
 * The profile tab: its progress, its avatar and the health-graphics permission.
 */
object ProfileModule {
    val profileModule = module {
        // factory builds a new repository on every injection, so no instance is shared between
        // view models.
        factory { ChangeProfileAvatarRepository(get(), get(), get()) }
        factory { HealthGraphicsPermissionRepository(get(), get(), get()) }
        viewModel { ProfileProgressViewModel(get(), get(), get(), get(), get()) }
        // The Fragment is not resolved from Koin; the caller supplies it, as
        // GoogleFitDialogFragment does with parametersOf(this).
        viewModel { (fragment: Fragment) -> FitPermissionViewModel(fragment) }
        viewModel { SaveProfilePhotoViewModel(get()) }
        viewModel { SettingsViewModel(get(), get()) }
    }
}
