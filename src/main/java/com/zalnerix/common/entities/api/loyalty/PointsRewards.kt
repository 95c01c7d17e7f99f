package com.zalnerix.common.entities.api.loyalty

class PointsRewards
