/*
 * Koin definition that builds a TrainingPlanViewModel from two dependencies resolved by type.
 */
package app.di4

import app.diary.viewmodel.TrainingPlanViewModel
import org.koin.core.definition.Definition

val DiaryScreenViewModelDefinition: Definition<TrainingPlanViewModel> = {
    TrainingPlanViewModel(get(), get())
}
