/*
 * Exposes the notifications Koin module built from NotificationsModuleDefinition.
 */
package app.di.viewmodel

import org.koin.dsl.module

object NotificationsModule {
    val notificationsModule = module(moduleDeclaration = NotificationsModuleDefinition)
}
