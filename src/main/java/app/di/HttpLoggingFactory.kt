/*
 * Supplies a new HttpLoggingInterceptor set to BASIC level, which logs request and response lines
 * without headers or bodies; the scope and parameters go unused.
 */
package app.di

import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HttpLoggingFactory : (Scope, DefinitionParameters) -> HttpLoggingInterceptor {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): HttpLoggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
}
