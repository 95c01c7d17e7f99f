package home.register.di

import android.content.Context
import app.prefs.entries.RegisterParsePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextServiceFactory : (Scope, ParametersHolder) -> RegisterParsePreferences {
    /**
     * Ignores the parameters; the Context must already be registered in the Koin scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RegisterParsePreferences = RegisterParsePreferences(scope.get<Context>())
}
