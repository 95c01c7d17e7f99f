/*
 * Turns the declaration in AppModuleDefinition into a Koin module value.
 */
package app.di6

import org.koin.dsl.module

val appModule = module(moduleDeclaration = AppModuleDefinition)
