/*
 * Koin module declaration for the home repositories and diary view models, each registered as a
 * factory so that every lookup builds a new instance.
 */
package app.di4

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ModuleDeclaration

/**
 * Each entry passes its parameters (it) to a shared Definition lambda, which resolves the
 * constructor arguments from this scope, and only MainDiaryViewModel is registered with viewModel.
 */
val ViewModelModuleDefinition: ModuleDeclaration = {
    factory { ApiSourceDefinition(it) }
    factory { RemoteDataSourceDefinition(it) }
    factory { LocalDataSourceDefinition(it) }
    factory { ReservationDataSourceDefinition(it) }
    factory { DiaryRepositoryDefinition(it) }
    factory { DiaryRepoViewModelDefinition(it) }
    factory { ActivityUseCaseDefinition(it) }
    factory { DiaryUseCaseDefinition(it) }
    factory { DiaryScreenViewModelDefinition(it) }
    factory { YourDiaryViewModelDefinition(it) }
    viewModel { ProfileViewModelDefinition(it) }
}
