package app.di4

import app.diary.viewmodel.YourDiaryViewModel
import org.koin.core.definition.Definition

/**
 * The single argument is resolved by type from the Koin graph.
 */
val YourDiaryViewModelDefinition: Definition<YourDiaryViewModel> = {
    YourDiaryViewModel(get())
}
