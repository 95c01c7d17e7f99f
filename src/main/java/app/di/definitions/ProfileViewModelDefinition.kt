/*
 * Builds SessionsTrainingViewModel from three scope lookups typed by its constructor; registered
 * with viewModel, it follows the Android ViewModel lifecycle.
 */
package app.di.definitions

import app.trainingsession.addreplace.SessionsTrainingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProfileViewModelDefinition: Function2<Scope, DefinitionParameters, SessionsTrainingViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SessionsTrainingViewModel {
        return SessionsTrainingViewModel(p1.get(), p1.get(),p1.get())
    }
}
