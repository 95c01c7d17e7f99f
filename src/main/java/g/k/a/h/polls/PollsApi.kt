/*
 * Retrofit calls that load a poll, submit or reset an answer, and change the poll preference
 * carried in ParamsChangeWantPolls, each aimed at the url passed in.
 */
package g.k.a.h.polls

import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.ParamsChangeWantPolls
import com.zalnerix.common.entities.api.polls.PollData

import kotlinx.coroutines.Deferred

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface PollsApi {
    /**
     * These calls return bare Unit rather than Response, so the caller gets no HTTP status to
     * inspect.
     */
    @PUT
    fun resetPollAnswer(
        @Url url: String
    ): Deferred<Unit>

    @GET
    fun getPoll(
        @Url url: String
    ): Deferred<PollData>

    @PUT
    fun changeWantPolls(
        @Url url: String,
        @Body paramsChangeWantPolls: ParamsChangeWantPolls
    ): Deferred<Unit>

    @POST
    fun answerPoll(
        @Url url: String,
        @Body params: ParamsAnswerPoll
    ): Deferred<Unit>
}
