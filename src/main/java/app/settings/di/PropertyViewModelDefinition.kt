/*
 * Koin definition returning a PersonalInformationSettingsViewModel built from the Context,
 * SettingsRepository and PersonalDataRepository found in the given scope; DefinitionParameters are
 * not read.
 */
package app.settings.di

import android.content.Context
import app.repository.PersonalDataRepository
import app.repository.SettingsRepository
import app.settings.viewmodel.PersonalInformationSettingsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PropertyViewModelDefinition : Function2<Scope, DefinitionParameters, PersonalInformationSettingsViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PersonalInformationSettingsViewModel {
        // The lookups run each time Koin invokes this definition; whether the result is shared
        // depends on how the definition is registered.
        return PersonalInformationSettingsViewModel(p1.get(Context::class, null, null), p1.get(SettingsRepository::class, null, null), p1.get(PersonalDataRepository::class, null, null))
    }
}
