package home.register.di

import android.content.Context
import app.prefs.entries.DeviceTokenPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextHelperFactory : (Scope, ParametersHolder) -> DeviceTokenPreferences {
    /**
     * Ignores the parameters and builds new preferences from the scope's Context.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceTokenPreferences = DeviceTokenPreferences(scope.get<Context>())
}
