/*
 * Binds the session layer in Koin. Preference stores and repositories are factories, and view
 * models come from shared factory objects whose instance property supplies the definition.
 * Factories give a new object on every injection, while view models are kept per owner.
 */
package app.feature.user.di

import app.prefs.entries.LoginPreferences
import app.prefs.entries.SettingsPreferences
import app.repository.ChangePasswordRepository2
import app.repository.CheckNotificationRepository
import app.repository.LopdRepository
import app.repository.signup.SignUpRepository
import di.modules.ContextApiFactory
import di.modules.ContextDataFactory
import di.modules.ContextFiveDepFactory
import di.modules.ContextFourDepsViewModelFactory
import di.modules.ContextPairFactory
import di.modules.ContextRepositoryViewModelFactory
import di.modules.ContextSixDepFactory
import di.modules.ContextThreeDepsViewModelFactory
import di.modules.ContextUseCasesViewModelFactory
import di.modules.FourDepViewModelFactory
import di.modules.NoArgViewModelFactory
import di.modules.ServiceProviderFactory
import di.modules.SingleDepViewModelFactory
import di.modules.ThreeDepViewModelFactory
import di.modules.TwoDepViewModelFactory
import di.modules.UseCaseViewModelFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The user's session: the stored login and settings, the centres, and the log-in, sign-up and
 * password screens built on them.
 */
object AppModule {
    val module = module {
        factory { LoginPreferences(get()) }
        factory { SettingsPreferences(get()) }
        // Each factory object contributes its instance as the definition, so the type it builds
        // decides what get() resolves elsewhere.
        factory(definition = ServiceProviderFactory.instance)
        factory(definition = ContextDataFactory.instance)

        factory(definition = ContextApiFactory.instance)
        factory(definition = ContextFiveDepFactory.instance)
        factory(definition = ContextSixDepFactory.instance)
        factory(definition = ContextPairFactory.instance)
        // Repository arguments come from the graph by type, so every parameter type must be bound
        // in some loaded module.
        factory { LopdRepository(get(), get(), get()) }
        factory { CheckNotificationRepository(get(), get(), get(), get()) }
        factory { SignUpRepository(get(), get()) }
        factory { ChangePasswordRepository2(get(), get(), get(), get()) }

        // All the view model definitions below follow one pattern: the factory object's instance
        // builds the view model with dependencies pulled from this graph.
        viewModel(definition = ContextUseCasesViewModelFactory.instance)
        viewModel(definition = TwoDepViewModelFactory.instance)
        viewModel(definition = NoArgViewModelFactory.instance)
        viewModel(definition = FourDepViewModelFactory.instance)
        viewModel(definition = ContextFourDepsViewModelFactory.instance)
        viewModel(definition = ContextRepositoryViewModelFactory.instance)
        viewModel(definition = UseCaseViewModelFactory.instance)
        viewModel(definition = ThreeDepViewModelFactory.instance)
        viewModel(definition = ContextThreeDepsViewModelFactory.instance)
        viewModel(definition = SingleDepViewModelFactory.instance)
    }
}
