package app.center.di

import org.koin.dsl.module

/**
 * Koin module with the dependency injections of the center feature.
 */
val appModule = module(moduleDeclaration = CenterModuleDefinition)
