package di.modules

import android.content.Context
import app.prefs.entries.DeviceIdPreferences
import org.koin.core.scope.Scope

internal object ContextDataFactory {
    /**
     * Builds DeviceIdPreferences from the scope's Context. The second argument is ignored.
     */
    val instance: (Scope, n.a.c.l.a) -> Any
        get() = { scope, _ ->
            DeviceIdPreferences(scope.get(Context::class))
        }
}
