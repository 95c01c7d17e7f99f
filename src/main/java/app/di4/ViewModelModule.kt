/*
 * Wraps ViewModelModuleDefinition in a Koin Module that the app can load.
 */
package app.di4

import org.koin.core.module.Module
import org.koin.dsl.module

object ViewModelModule {
    val viewModelModule: Module = module(moduleDeclaration = ViewModelModuleDefinition)
}
