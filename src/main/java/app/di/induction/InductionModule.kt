/*
 * Wraps InductionModuleDefinition's registrations into a single Koin Module value.
 */
package app.di.induction

import org.koin.core.module.Module
import org.koin.dsl.module

val inductionModule: Module = module(moduleDeclaration = InductionModuleDefinition)
