/*
 * Holds task progress counts; name lives outside the constructor, so equals, hashCode and copy
 * ignore it.
 */
package com.zalnerix.common.entities.api.home

data class AssistantProgressData(
    val percentageProgress: Int,
    val completedTasks: Int,
    val totalTasks: Int,
    val average: Int
) {
    var name: String? = null
}
