/*
 * Koin definition that builds a PlaceholderViewModel, which takes no dependencies.
 */
package app.di4

import app.diary.viewmodel.PlaceholderViewModel
import org.koin.core.definition.Definition

val DiaryRepositoryDefinition: Definition<PlaceholderViewModel> = {
    PlaceholderViewModel()
}
