/*
 * Builds the AuthInterceptor that the OkHttp client definition injects, from the login and
 * selected-center preferences registered in the container.
 */
package app.di

import app.network.AuthInterceptor
import app.prefs.entries.LoginPreferences
import app.prefs.entries.SelectedCenterPreferences
import org.koin.core.definition.Definition

val AuthInterceptorDefinition: Definition<AuthInterceptor> = {
    AuthInterceptor(
        get<LoginPreferences>(),
        get<SelectedCenterPreferences>()
    )
}
