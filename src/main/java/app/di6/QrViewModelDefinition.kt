/*
 * Builds InductionFormViewModel from four dependencies resolved by type from Koin; if any of them
 * has no loaded definition, resolution fails.
 */
package app.di6

import app.questionnaires.viewmodel.InductionFormViewModel
import org.koin.core.definition.Definition

val QrViewModelDefinition: Definition<InductionFormViewModel> = {
    InductionFormViewModel(
        braveVanPreferences = get(),
        checkPropertyPermissionRepository = get(),
        inductionQuestionnaireRepository = get(),
        braveVanRepository = get()
    )
}
