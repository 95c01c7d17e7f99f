/*
 * A named list of Template entries, each tied to one objective.
 */
package com.zalnerix.common.entities.api.obsalin

class WorkoutTemplates : ArrayList<Template>()
