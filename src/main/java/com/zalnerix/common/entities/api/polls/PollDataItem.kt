/*
 * Pairs a poll's id and type code with its questions and a nullable InfoDetail.
 */
package com.zalnerix.common.entities.api.polls

/**
 * typePoll 0 is a custom poll, 32 and 33 rate a class or the attention received, 35 the center.
 * infoDetail describes the rated class; its dates are UTC "yyyy-MM-dd'T'HH:mm:ss'Z'".
 */
data class PollDataItem(
    val idPoll: Int,
    val typePoll: Int,
    val questions: List<Question>,
    val infoDetail: InfoDetail?
) {
    /**
     * Every detail field is nullable, so each one needs a fallback before display.
     */
    data class InfoDetail(
        val name: String?,
        val dateStart: String?,
        val dateEnd: String?,
        val roomName: String?,
        val staff: String?
    )
}
