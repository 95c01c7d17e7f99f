/*
 * Koin module declaration for the ads pieces: AdsPreferences and AdsRepository are factories, and
 * AdsViewModel is a scoped view model.
 */
package app.di4

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ModuleDeclaration

val DiaryDiModuleDefinition: ModuleDeclaration = {
    factory { LocalCacheDefinition(it) }
    factory { UserDataStoreDefinition(it) }
    viewModel { DiaryActivityViewModelDefinition(it) }
}
