/*
 * Has no fields, so a response parsed into it keeps no data.
 */
package com.zalnerix.common.entities.api.training.calendar

class RegisterActivityOrSportResponse
