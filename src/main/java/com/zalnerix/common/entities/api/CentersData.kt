package com.zalnerix.common.entities.api

data class CentersData(
    val id: Int = 0,
    val name: String = "",
    val address: String? = null,
    val publicToken: String? = null,
    val idTgCenter: Int = 0,
    val nameTgCenter: String? = null
)
