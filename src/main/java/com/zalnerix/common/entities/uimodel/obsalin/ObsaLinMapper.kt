/*
 * Builds the grouped workout list from the flat template list in one pass, then makes one row per
 * group.
 */
package com.zalnerix.common.entities.uimodel.obsalin

import com.zalnerix.common.entities.api.obsalin.Objective
import com.zalnerix.common.entities.api.obsalin.Template
import com.zalnerix.common.entities.api.obsalin.WorkoutTemplates

object ObsaLinMapper {

    /**
     * Groups the templates by objective id; each objective takes its name and photo from its first
     * template.
     */
    fun getWorkouts(templates: WorkoutTemplates): ObsaLinModel {
        // LinkedHashMap keeps the order in which ids first appear: ids 2, 1, 2 give a row for 2
        // (first and third template), then one for 1.
        val groups = LinkedHashMap<Int, MutableList<Template>>()
        for (template in templates) {
            groups.getOrPut(template.idObjective) { mutableListOf() }.add(template)
        }
        // list[0] always exists, as a group is only made when a template is added to it; empty
        // input gives no rows.
        val rows = groups.map { (idObjective, list) ->
            Pair(Objective(idObjective, list[0].objective, list[0].urlPhoto), list.toList())
        }
        return ObsaLinModel(rows)
    }
}
