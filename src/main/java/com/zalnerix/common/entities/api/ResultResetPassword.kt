/*
 * Uses the same nesting as ChangePassword: the outer d holds Data, whose d is nullable text.
 */
package com.zalnerix.common.entities.api

data class ResultResetPassword(
    val d: Data
) {

    /**
     * d holds the JSON text of the outcome, read under the key "resultado".
     */
    data class Data(
        val d: String?
    )
}
