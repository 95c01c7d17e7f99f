/*
 * Koin definition that builds a LastWeightViewModel from one dependency resolved by type.
 */
package app.di4

import app.diary.viewmodel.LastWeightViewModel
import org.koin.core.definition.Definition

val DiaryUseCaseDefinition: Definition<LastWeightViewModel> = {
    LastWeightViewModel(get())
}
