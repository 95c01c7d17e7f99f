/*
 * Reads the saved language JSON from the settings, reduces its code to a bare lowercase language
 * and builds a context configured with it. The same reduction is exposed to other callers so they
 * send the server the same code.
 */
package app.common.livedata

import android.content.Context
import android.content.res.Configuration
import app.prefs.entries.SettingsPreferences
import com.google.gson.Gson
import com.zalnerix.common.entities.api.LanguageDataSettings
import java.util.Locale

/**
 * Applies the language saved in the settings to a context, and turns a language or language tag
 * into the two-letter code the server expects.
 */
object LocaleWrapper {

    /**
     * A context whose configuration uses the saved language; [context] itself when no language
     * is saved. Throws when the saved data cannot be read.
     */
    fun wrapWithLocale(context: Context): Context {
        val languageData = SettingsPreferences(context).languageData
        if (languageData.isNullOrEmpty()) {
            return context
        }
        // Only codeLanguage is used; the rest of the saved object is ignored.
        val codeLanguage = Gson().fromJson(languageData, LanguageDataSettings::class.java).codeLanguage
        val locale = Locale(toLanguageCode(codeLanguage))
        // Also changes the process-wide default locale, so formatting that depends on the locale
        // elsewhere follows the chosen language.
        Locale.setDefault(locale)
        // Copied so that the original context's configuration stays unchanged.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    /** "es", "es-ES" and "es_ES" all give "es". */
    fun toLanguageCode(language: String): String {
        // Cuts at the first hyphen, then at the first underscore, and lowercases the rest. For
        // example, "EN-GB" gives "en", and a code without separators is only lowercased.
        return language.substringBefore('-').substringBefore('_').lowercase(Locale.ROOT)
    }
}
