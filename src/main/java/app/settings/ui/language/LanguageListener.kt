/*
 * Callback that receives the chosen language as a String.
 */
package app.settings.ui.language

interface LanguageListener {
    fun onLanguageSelected(language: String)
}
