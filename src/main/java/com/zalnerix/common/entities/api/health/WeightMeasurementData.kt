package com.zalnerix.common.entities.api.health

class WeightMeasurementData
