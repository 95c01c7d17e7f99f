/*
 * A named list type that holds several DeleteExercise entries together.
 */
package com.zalnerix.common.entities.api.training

class DeleteExerciseList : ArrayList<DeleteExercise>()
