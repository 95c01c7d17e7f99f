/*
 * A named list type of the filtered exercises, usable as one body.
 */
package com.zalnerix.common.entities.api.training.addreplace

class ExercisesObjectiveFilterList : ArrayList<ExercisesObjectiveFilterItem>()
