/*
 * Handles the poll actions: answering a poll, switching whether the user wants polls, fetching the
 * active poll and skipping one. Every method builds its URL from the notifications base resource
 * plus a poll-specific endpoint template, awaits the PollsApi call and returns the value as
 * Result.Success or any exception as Result.Failure with null. The class is open and exposes
 * settingsPreferences as an internal JVM field.
 */
package repository.polls

import android.content.Context
import g.k.a.h.polls.PollsApi
import app.prefs.entries.SettingsPreferences
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.ParamsChangeWantPolls
import com.zalnerix.common.entities.api.polls.PollData

@Suppress("BlockingMethodInNonBlockingContext")
open class PollsRepository(
    private val context: Context,
    private val pollsApi: PollsApi,
    @JvmField internal val settingsPreferences: SettingsPreferences
) {

    suspend fun answerPoll(params: ParamsAnswerPoll): Result<Unit> {
        return try {
            // Polls share the notifications base URL; only the endpoint resource differs between
            // methods.
            val urlPolls = context.getString(R.string.url_base_notifications) +
                    context.getString(R.string.endpoint_answer_poll)
            val response = pollsApi.answerPoll(urlPolls, params).await()
            Result.Success(response)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun changeWantPolls(wantPolls: Boolean): Result<Unit> {
        return try {
            val urlPolls = context.getString(R.string.url_base_notifications) +
                    context.getString(R.string.endpoint_change_want_polls)
            // The boolean is wrapped in ParamsChangeWantPolls before being handed to the API
            // together with the URL.
            val params = ParamsChangeWantPolls(wantPolls)
            val response = pollsApi.changeWantPolls(urlPolls, params).await()
            Result.Success(response)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun searchPollActive(): Result<PollData> {
        return try {
            val urlPolls = context.getString(R.string.url_base_notifications) +
                    context.getString(R.string.endpoint_seach_poll_active)
            // On success the Result carries the PollData returned for the active-poll endpoint.
            val response = pollsApi.getPoll(urlPolls).await()
            Result.Success(response)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun skipPoll(pollId: Int): Result<Unit> {
        return try {
            val urlPolls = context
                .getString(R.string.url_base_notifications) + context
                .getString(R.string.endpoint_skip_poll, pollId)
            val response = pollsApi.resetPollAnswer(urlPolls).await()
            Result.Success(response)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

}
