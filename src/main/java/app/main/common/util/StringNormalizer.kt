/*
 * Strips diacritics so that searches match with or without accents.
 */
package app.main.common.util

import java.text.Normalizer

/**
 * Text made comparable for searching: accented characters are decomposed and their combining marks
 * dropped.
 */
object StringNormalizer {

    /**
     * For "Canción", NFD gives "o" plus a combining acute, which \p{Mn} removes, leaving
     * "Cancion".
     */
    fun normalize(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
}
