/*
 * Koin definition that builds an AdsViewModel from one dependency resolved by type.
 */
package app.di4

import app.diary.viewmodel.AdsViewModel
import org.koin.core.definition.Definition

val DiaryActivityViewModelDefinition: Definition<AdsViewModel> = {
    AdsViewModel(get())
}
