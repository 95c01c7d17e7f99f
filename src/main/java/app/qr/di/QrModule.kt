/*
 * Koin module for the QR screens. It builds a new QrLifefitnessRepository from three injected
 * dependencies on every request, and gives each QR view model its one dependency.
 */
package app.qr.di

import app.qr.viewmodel.ReadQrViewModel
import app.qr.viewmodel.SettingsViewModel
import app.repository.QrLifefitnessRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object QrModule {

    val qrModule = module {
        factory { QrLifefitnessRepository(get(), get(), get()) }
        viewModel { SettingsViewModel(get()) }
        viewModel { ReadQrViewModel(get()) }
    }
}
