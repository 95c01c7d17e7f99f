/*
 * Callbacks from the training-plan list to its host: template picks, filtering, dismissal.
 */
package app.training.adapter

import com.zalnerix.common.entities.api.obsalin.Template

interface ObsaLinDelegate {
    fun onTemplateSelected(template: Template)
    fun onObjectiveFiltered(objectiveId: Int, query: String)
    fun onFilterDismissed()
}
