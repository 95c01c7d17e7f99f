package com.zalnerix.common.entities.api

data class ChangePassword(
    val d: Result
) {

    /**
     * d holds the JSON text of the outcome, read under the key "resultado".
     */
    data class Result(
        val d: String?
    )
}
