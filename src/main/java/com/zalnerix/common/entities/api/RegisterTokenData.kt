package com.zalnerix.common.entities.api

data class RegisterTokenData(
    val accessToken: String,
    val centerId: String,
    val token: String,
    val idOneTrust: String,
    val typeDevice: String
)
