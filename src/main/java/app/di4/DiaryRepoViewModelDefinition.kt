/*
 * Koin definition that builds a YourAssistantViewModel from three dependencies resolved by type.
 */
package app.di4

import app.diary.viewmodel.YourAssistantViewModel
import org.koin.core.definition.Definition

val DiaryRepoViewModelDefinition: Definition<YourAssistantViewModel> = {
    YourAssistantViewModel(get(), get(), get())
}
