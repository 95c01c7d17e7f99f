/*
 * Wraps DiaryDiModuleDefinition in a Koin Module that the app can load.
 */
package app.di4

import org.koin.core.module.Module
import org.koin.dsl.module

object DiaryDiModule {
    val diModule: Module = module(moduleDeclaration = DiaryDiModuleDefinition)
}
