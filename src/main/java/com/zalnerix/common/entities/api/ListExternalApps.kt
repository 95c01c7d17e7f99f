/*
 * A named list of AutoLoginDataSettings, which SettingsData holds as autoLoginSettings.
 */
package com.zalnerix.common.entities.api

class ListExternalApps : ArrayList<AutoLoginDataSettings>()
