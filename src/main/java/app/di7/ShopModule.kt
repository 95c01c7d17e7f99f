/*
 * Koin module whose declarations all come from ShopModuleDefinition.
 */
package app.di7

import org.koin.dsl.module

val shopModule = module(moduleDeclaration = ShopModuleDefinition)
