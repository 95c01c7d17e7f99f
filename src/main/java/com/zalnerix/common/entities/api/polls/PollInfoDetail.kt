package com.zalnerix.common.entities.api.polls

/**
 * One detail row of a poll: the text shown and the type that gives its icon and label.
 */
data class PollInfoDetail(
    val info: String,
    val type: PollInfoDetailType
)
