package di.modules

import app.login.viewmodel.SignUpCenterViewModel
import org.koin.core.scope.Scope

internal object NoArgViewModelFactory {
    /**
     * SignUpCenterViewModel takes no dependencies, so both arguments are ignored.
     */
    val instance: (Scope, n.a.c.l.a) -> Any
        get() = { _, _ ->
            SignUpCenterViewModel()
        }
}
