/*
 * Body carrying one observation text for a calendar entry.
 */
package com.zalnerix.common.entities.api.training.calendar

data class ObservationsData(
    val observation: String
)
