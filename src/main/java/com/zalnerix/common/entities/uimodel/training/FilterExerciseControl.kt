package com.zalnerix.common.entities.uimodel.training

/**
 * The filter of the add or replace list: the workout type shown, the chosen sub-filter (-1 for
 * none) with its label, and the search text.
 */
data class FilterExerciseControl(
    var filterType: Int = 0,
    var subFilterId: Int = -1,
    var txtSubFilter: String? = null,
    var filterText: String? = null
)
