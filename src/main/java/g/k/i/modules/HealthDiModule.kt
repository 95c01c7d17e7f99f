/*
 * Health Koin module: the two factory definitions give a new repository per request, and the four
 * viewModel definitions follow ViewModel lifecycles.
 */
package g.k.i.modules

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val healthDiModule = module {

    factory(definition = healthRepositoryFactory)

    factory(definition = healthSourceFactory)

    viewModel(definition = weightViewModelFactory)

    viewModel(definition = weightDataViewModelFactory)

    viewModel(definition = healthViewModelFactory)

    viewModel(definition = detailsViewModelFactory)
}
