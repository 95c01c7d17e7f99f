/*
 * Shows a queue of polls one at a time, and requestPoll fills that queue. Answering or skipping a
 * poll sends it to the repository on the IO dispatcher. On success the poll is removed and the
 * next queued poll becomes current, or noMorePolls fires when none remain. On failure the matching
 * error event fires with false.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.result.Result
import repository.polls.PollsRepository
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollDataItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PollsViewModel(
    @JvmField val pollsRepository: PollsRepository
) : ViewModel() {

    val currentPoll = SingleLiveEvent<PollDataItem?>()
    /**
     * removePoll shows index 0 as the current poll.
     */
    internal var pollQueue = ArrayList<PollDataItem>()
    val answerError = SingleLiveEvent<Boolean>()
    val skipError = SingleLiveEvent<Boolean>()
    val loading = SingleLiveEvent<Boolean?>()
    val noMorePolls = SingleLiveEvent<Boolean>()
    /** The last answer sent and the last poll skipped, sent again by the error dialog's retry. */
    var answerParams: ParamsAnswerPoll? = null
        private set
    var skippedPollId = 0
        private set

    /** Asks for the active polls; RequestSearchPollActive queues them and shows the first. */
    fun requestPoll() {
        viewModelScope.launch { RequestSearchPollActive(this@PollsViewModel)() }
    }

    /**
     * An id not in the queue removes nothing but still re-emits the head or noMorePolls.
     */
    fun removePoll(pollId: Int) {
        for (poll in pollQueue) {
            if (poll.idPoll == pollId) {
                // The loop breaks right after removing, because stepping the iterator of a changed
                // ArrayList throws ConcurrentModificationException.
                pollQueue.remove(poll)
                break
            }
        }
        if (pollQueue.isNotEmpty()) {
            currentPoll.value = pollQueue[0]
        } else
            noMorePolls.value = true
    }

    fun requestAnswerPoll(params: ParamsAnswerPoll) {
        // Stored before the request, so a retry can resend it even if this one fails.
        answerParams = params
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                pollsRepository.answerPoll(params)
            }
            when (response) {
                is Result.Success -> removePoll(params.idPoll)
                is Result.Failure -> answerError.value = false
            }
        }
    }

    fun requestSkipPoll(pollId: Int) {
        skippedPollId = pollId
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                pollsRepository.skipPoll(pollId)
            }

            when (response) {
                is Result.Success -> removePoll(pollId)
                is Result.Failure -> skipError.value = false
            }
        }
    }
}
