package com.zalnerix.common.entities.api.booking

class ReservationHistoryItems
