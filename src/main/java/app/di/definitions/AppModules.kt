/*
 * Wraps ModuleDefinitions in one Koin module, built once when AppModules is first accessed.
 */
package app.di.definitions

import org.koin.dsl.module

object AppModules{

    val appModule = module(moduleDeclaration = ModuleDefinitions)
}
