/*
 * Creates AddOrReplaceSportActivityViewModel from two constructor arguments that Koin resolves by
 * type from the scope; any parameters passed at injection are ignored.
 */
package app.di.definitions

import app.trainingsession.addreplace.AddOrReplaceSportActivityViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServiceViewModelDefinition:Function2<Scope, DefinitionParameters, AddOrReplaceSportActivityViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): AddOrReplaceSportActivityViewModel {
        return AddOrReplaceSportActivityViewModel(p1.get(),p1.get())
    }
}
