/*
 * Mutable search-header state shared through element 0 of a list by the watcher, the picker
 * callback and the switch. currentDate defaults to today as a yyyy-MM-dd string.
 */
package app.booking.detail

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class HeaderAuxData(
    var text: String = "",
    @JvmField var isCheckedFavorite: Boolean = false,
    var currentDate: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time),
    var textNotData: String? = null
)
