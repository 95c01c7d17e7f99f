/*
 * A named list type of EditSerie entries for an exercise.
 */
package com.zalnerix.common.entities.api.training.series

class EditSerieList : ArrayList<EditSerie>()
