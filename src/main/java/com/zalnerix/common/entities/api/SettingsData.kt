package com.zalnerix.common.entities.api

/**
 * homeSetting and country are stored as they come, with no type of their own.
 */
data class SettingsData(
    val personalData: PersonalDataSettings,
    val language: LanguageDataSettings,
    val regionalConfiguration: RegionalConfigurationDataSettings,
    val memberPermission: MemberPermissionDataSettings,
    val memberPreference: MemberPreferencesDataSettings,
    val centerSettingAndPermission: CenterSettingAndPermissionDataSettings,
    val bookingSetting: BookingDataSettings,
    val autoLoginSettings: ListExternalApps,
    val homeSetting: Any?,
    val timeZoneData: TimeZoneData,
    val currency: Currency?,
    val country: Any?
)
