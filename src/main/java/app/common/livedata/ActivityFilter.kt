/*
 * Each filter option pairs a sport id with a string resource for its label.
 */
package app.common.livedata

import com.proyecto.be24fit.R

enum class ActivityFilter(val sportId: Int, val labelRes: Int) {
    ALL(-1, R.string.txt_all_activities),
    ACTIVITY(0, R.string.txt_sport_center_classes),
    SPORT(13, R.string.txt_filter_sport)
}
