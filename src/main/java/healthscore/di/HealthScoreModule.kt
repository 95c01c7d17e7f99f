/*
 * A Koin module whose declarations come from HealthScoreModuleDefinition.
 */
package healthscore.di

import org.koin.dsl.module

val HealthScoreModule = module(moduleDeclaration = HealthScoreModuleDefinition)
