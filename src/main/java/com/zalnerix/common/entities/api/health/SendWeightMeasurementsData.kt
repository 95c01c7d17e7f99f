package com.zalnerix.common.entities.api.health

class SendWeightMeasurementsData
