/*
 * A single callback that takes the answers of a custom poll as ParamsAnswerPoll.
 */
package com.zalnerix.common.entities.api.polls

interface OnSendCustomPollListener {
    fun onSendCustomPoll(params: ParamsAnswerPoll)
}
