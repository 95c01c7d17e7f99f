/*
 * Koin module whose bindings are declared by RegisterModuleDefinition, which runs once when the
 * module is created.
 */
package home.register.di

import org.koin.dsl.module

val registerModule = module(
    moduleDeclaration = RegisterModuleDefinition
)
