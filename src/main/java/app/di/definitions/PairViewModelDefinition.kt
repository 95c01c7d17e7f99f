/*
 * Creates HistoricalSessionsViewModel for Koin from two arguments resolved by type in the scope;
 * no definition parameters are read.
 */
package app.di.definitions

import app.trainingsession.addreplace.HistoricalSessionsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PairViewModelDefinition : Function2<Scope, DefinitionParameters, HistoricalSessionsViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): HistoricalSessionsViewModel {
        return HistoricalSessionsViewModel(p1.get(), p1.get())
    }
}
