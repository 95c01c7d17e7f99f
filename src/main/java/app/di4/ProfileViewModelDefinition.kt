/*
 * Koin definition that builds a MainDiaryViewModel from three dependencies resolved by type.
 */
package app.di4

import app.diary.viewmodel.MainDiaryViewModel
import org.koin.core.definition.Definition

val ProfileViewModelDefinition: Definition<MainDiaryViewModel> = {
    MainDiaryViewModel(get(), get(), get())
}
