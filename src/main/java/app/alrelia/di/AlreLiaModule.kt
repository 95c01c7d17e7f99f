package app.alrelia.di

import org.koin.dsl.module

/**
 * Koin module built from AlreLiaModuleDefinition; it must be loaded before these view models
 * are injected.
 */
val module = module(moduleDeclaration = AlreLiaModuleDefinition)
