/*
 * Bundles a poll with the callbacks its dialog calls on close, skip and custom send; only the
 * custom send callback may be null.
 */
package com.zalnerix.common.entities.api.polls

/**
 * A poll to show with the actions of its dialog; close and skip receive the poll id.
 */
data class ResultPollData(
    val pollDataItem: PollDataItem,
    val onClickClose: OnClosePollListener,
    val onClickSkipPoll: OnSkipPollListener,
    val onClickSendCustomPoll: OnSendCustomPollListener?
) {
    interface OnClosePollListener {
        fun onClick(idPoll: Int)
    }

    interface OnSkipPollListener {
        fun onClickSkipPoll(idPoll: Int)
    }
}
