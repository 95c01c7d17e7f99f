/*
 * Wraps the list of ParQ11Question entries, each a question with a boolean answer.
 */
package com.zalnerix.common.entities.api.healthtest

data class PARQ11TestData(
    val listQuestion: List<ParQ11Question>
)
