/*
 * Registers a Koin module whose only definition builds a new AppViewModel for each view model
 * owner that asks for it.
 */
package app.base.main.di

import app.base.main.viewmodel.AppViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * MainActivity's own view model, which keeps the push that opened the app.
 */
object ServiceModule {
    val module = module {
        viewModel { AppViewModel() }
    }
}
