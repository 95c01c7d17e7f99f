/*
 * Creates AssignRoutineViewModel by resolving its three constructor arguments from the Koin scope;
 * the definition parameters passed at injection are not read.
 */
package app.di.definitions

import app.obsalin.viewmodel.AssignRoutineViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ClassSessionViewModelDefinition : Function2<Scope, DefinitionParameters, AssignRoutineViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): AssignRoutineViewModel {
        return AssignRoutineViewModel(p1.get(),p1.get(),p1.get())
    }
}
