package app.di

import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.scope.Scope

/**
 * BASIC level logs only request and response lines, never headers or bodies.
 */
object HttpLoggingFactory : (Scope, n.a.c.l.a) -> HttpLoggingInterceptor {
    override operator fun invoke(
        scope: Scope,
        parameters: n.a.c.l.a
    ): HttpLoggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
}
