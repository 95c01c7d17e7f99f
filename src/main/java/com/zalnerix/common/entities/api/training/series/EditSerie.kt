package com.zalnerix.common.entities.api.training.series

/**
 * One serie of an exercise. datePerformed is UTC "yyyy-MM-dd'T'HH:mm:ss'Z'", distance is in
 * metres, duration and rest in seconds, weight in kilograms and load a percentage. The fields
 * are var because the edit screens change the serie in place; id is null until the server has
 * stored it.
 */
data class EditSerie(
    var datePerformed: String,
    var distance: Int = 0,
    var duration: Int = 0,
    var numberSeries: Int = 0,
    var idDetail: Long = 0L,
    var weight: Double = 0.0,
    var load: Double = 0.0,
    var numberRepetition: String = "",
    var serieNumber: Int = 0,
    var rest: Int = 0,
    var heartRate: Int = 0,
    var id: Long? = null
)
