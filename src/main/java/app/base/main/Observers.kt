/*
 * Gives the launch observers shorter aliases in this package; each alias is the same type, so
 * either name can be used.
 */
package app.base.main

import app.launch.observers.LaunchMessageObserver
import app.launch.observers.LaunchStateObserver

/**
 * The launch screen's observers: StateObserver routes each onboarding step, ErrorObserver shows a
 * message and goes to the log-in.
 */
typealias StateObserver = LaunchStateObserver
typealias ErrorObserver = LaunchMessageObserver
