/*
 * Wraps Google Fit reads around one shared set of FitnessOptions. The account, the permission
 * request and the sign-in client all carry those options. Every read builds a request over a time
 * range, sends it through the history or sessions client for that account, and passes the task's
 * success or failure on to a listener or callback. Today's reads run from local midnight to now,
 * while the Aggregator's reads cover a whole calendar day. The sum helpers filter raw data points
 * or session responses by data type and then total them.
 */
package app.common.livedata

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessActivities
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.request.SessionReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.fitness.result.SessionReadResponse
import app.health.fitsync.SleepData
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Google Fit access of the app: the data types it reads, the account they are granted to, the
 * permission request made from a fragment and the sign-out.
 */
class FitnessHelper(private val fragment: Fragment) {

    /** The account the fitness permissions are asked for, in the fragment's context. */
    fun getAccount(): GoogleSignInAccount = getAccount(fragment.requireContext())

    /** Asks the user for the fitness permissions; the answer comes back to the fragment. */
    fun requestPermissions() {
        // The request code lets the fragment tell this answer apart from its other results. The
        // account passed is the one extended with fitnessOptions, so the permissions asked for
        // match the data types the reads use.
        GoogleSignIn.requestPermissions(
            fragment,
            GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
            getAccount(),
            fitnessOptions
        )
    }

    /**
     * Holds the shared options and the static reads, so Java callers and the Aggregator use the
     * same account and options.
     */
    companion object {
        /**
         * Only the fragment that receives the result reads this code, so its other request codes
         * must differ from it.
         */
        private const val GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 1

        /** Read access to the activity, heart rate, weight and sleep data the app syncs and shows. */
        val fitnessOptions: FitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_MOVE_MINUTES, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_READ)
            .accessSleepSessions(FitnessOptions.ACCESS_READ)
            .build()

        /** The signed-in Google account extended with the fitness options. */
        fun getAccount(context: Context): GoogleSignInAccount =
            GoogleSignIn.getAccountForExtension(context, fitnessOptions)

        /** The reads of one day's data that the sync sends. */
        @JvmField
        val aggregator = Aggregator()

        /** Steps of the step-count points. */
        fun sumSteps(points: List<DataPoint>): Int = points
            .filter { it.dataType == DataType.TYPE_STEP_COUNT_DELTA }
            .sumOf { it.getValue(Field.FIELD_STEPS).asInt() }

        /** Active minutes of the move-minutes points. */
        fun sumMoveMinutes(points: List<DataPoint>): Int = points
            .filter { it.dataType == DataType.TYPE_MOVE_MINUTES }
            .sumOf { it.getValue(Field.FIELD_DURATION).asInt() }

        /** Kilometres of the distance points, which are in metres. */
        fun sumDistance(points: List<DataPoint>): Double = points
            .filter { it.dataType == DataType.TYPE_DISTANCE_DELTA }
            .sumOf { it.getValue(Field.FIELD_DISTANCE).asFloat().toDouble() } / 1000.0

        /** The latest heart rate of the points in beats per minute (a summary gives its average); 0 without one. */
        fun latestHeartRate(points: List<DataPoint>): Float = points
            .filter { it.dataType == DataType.TYPE_HEART_RATE_BPM || it.dataType == DataType.AGGREGATE_HEART_RATE_SUMMARY }
            .maxByOrNull { it.getEndTime(TimeUnit.MILLISECONDS) }
            ?.let { it.getValue(if (it.dataType == DataType.TYPE_HEART_RATE_BPM) Field.FIELD_BPM else Field.FIELD_AVERAGE).asFloat() }
            ?: 0f

        /** Kcal burned in the sessions of the response. */
        fun sumCaloriesBurned(response: SessionReadResponse): Double = response.sessions.sumOf { session ->
            response.getDataSet(session, DataType.TYPE_CALORIES_EXPENDED)
                .flatMap { it.dataPoints }
                .sumOf { it.getValue(Field.FIELD_CALORIES).asFloat().toDouble() }
        }

        /** Today's steps, move minutes, distance and heart rate, in one bucket, for the listener. */
        fun readTodayData(context: Context, listener: ResultListener<DataReadResponse>) {
            // The same bounds feed both setTimeRange and the one-day bucket. Because the range is
            // shorter than a day, the response has a single bucket running from midnight to now.
            val (start, end) = today()
            // Each aggregate turns raw deltas into per-bucket summaries. Heart rate comes back as
            // a summary, which is why latestHeartRate also accepts AGGREGATE_HEART_RATE_SUMMARY
            // and reads its average field.
            val request = DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA)
                .aggregate(DataType.TYPE_MOVE_MINUTES)
                .aggregate(DataType.TYPE_DISTANCE_DELTA)
                .aggregate(DataType.TYPE_HEART_RATE_BPM)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(start, end, TimeUnit.MILLISECONDS)
                .build()
            // The result arrives after this method returns: the listener receives either the
            // response or the exception, and nothing is returned to the caller.
            Fitness.getHistoryClient(context, getAccount(context)).readData(request)
                .addOnSuccessListener { listener.onSuccess(it) }
                .addOnFailureListener { listener.onFailure(it) }
        }

        /** Today's activity sessions with their calories, for the listener. */
        fun readTodaySessions(context: Context, listener: FitTaskListener) {
            // Uses the same bounds as readTodayData, so both reads cover the same local day up to
            // now.
            val (start, end) = today()
            val request = activitySessionsRequest(start, end)
            // sumCaloriesBurned can total the calories of the response this read delivers.
            Fitness.getSessionsClient(context, getAccount(context)).readSession(request)
                .addOnSuccessListener { listener.onSuccess(it) }
                .addOnFailureListener { listener.onFailure(it) }
        }

        /** Today's midnight and now, in milliseconds. */
        /** The activity sessions of every app between start and end, with their calories. */
        private fun activitySessionsRequest(start: Long, end: Long): SessionReadRequest =
            SessionReadRequest.Builder()
                .setTimeInterval(start, end, TimeUnit.MILLISECONDS)
                .read(DataType.TYPE_CALORIES_EXPENDED)
                .readSessionsFromAllApps()
                .includeActivitySessions()
                .build()

        /**
         * Reads now first, then clears the time fields on the same calendar to get local midnight.
         * For example, at 14:30 the pair spans 14.5 hours.
         */
        private fun today(): Pair<Long, Long> {
            val calendar = Calendar.getInstance()
            // Taken before the reset, because the reset changes this same calendar.
            val end = calendar.timeInMillis
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis to end
        }

        /** Signs the Google account out, so the fitness permissions must be granted again. */
        fun signOut(context: Context) {
            // The returned task is not observed, so the caller learns neither when the sign-out
            // finishes nor whether it succeeds.
            signInClient(context).signOut()
        }

        /** The Google sign-in client with the fitness options. */
        private fun signInClient(context: Context) = GoogleSignIn.getClient(
            context,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .addExtension(fitnessOptions)
                .build()
        )
    }

    /**
     * Reads one day (midnight to midnight, device time) from Google Fit and hands the callback
     * what the sync stores: SleepData for the sleep sessions, a list of ApiCallback.FitnessSession
     * for the activity sessions and the step count (Int) for the day's aggregate.
     */
    class Aggregator {

        /**
         * Asks only for sleep sessions from every app within the day. The success handler then
         * keeps those whose activity is sleep, in order of start time, so first and last bound the
         * night.
         */
        fun readHistorySleepData(context: Context, date: Date, callback: ApiCallback) {
            val (start, end) = dayBounds(date)
            val request = SessionReadRequest.Builder()
                .setTimeInterval(start, end, TimeUnit.MILLISECONDS)
                .readSessionsFromAllApps()
                .includeSleepSessions()
                .build()
            Fitness.getSessionsClient(context, getAccount(context)).readSession(request)
                .addOnSuccessListener { response ->
                    val sessions = response.sessions
                        .filter { it.activity == FitnessActivities.SLEEP }
                        .sortedBy { it.getStartTime(TimeUnit.MILLISECONDS) }
                    // In bed from the first session's start to the last one's end; asleep during
                    // the sessions themselves, awake in the gaps between them.
                    val inBed = if (sessions.isEmpty()) 0L else TimeUnit.MILLISECONDS.toMinutes(
                        sessions.last().getEndTime(TimeUnit.MILLISECONDS) -
                                sessions.first().getStartTime(TimeUnit.MILLISECONDS)
                    )
                    // Each session's length is truncated to whole minutes before summing; for
                    // example, 90.5 and 30.7 minutes add up to 120.
                    val asleep = sessions.sumOf {
                        TimeUnit.MILLISECONDS.toMinutes(
                            it.getEndTime(TimeUnit.MILLISECONDS) - it.getStartTime(TimeUnit.MILLISECONDS)
                        )
                    }
                    // For example, sessions from 01:00 to 04:00 and from 04:30 to 08:00 give inBed
                    // 420, asleep 390, awakeTime 30, restlessness 1 (one gap) and efficiency about
                    // 92.86. With no sessions, every value is 0, because restlessness is clamped
                    // up from -1. deepSleep is always 0 here.
                    callback.onSuccess(
                        SleepData(
                            timeBed = inBed,
                            restlessness = (sessions.size - 1).coerceAtLeast(0).toFloat(),
                            adjustedDuration = asleep.toInt(),
                            efficiency = if (inBed > 0) asleep * 100.0 / inBed else 0.0,
                            deepSleep = 0,
                            awakeTime = (inBed - asleep).toInt()
                        )
                    )
                }
                .addOnFailureListener { callback.onError(it) }
        }

        /**
         * Produces one FitnessSession for each session of any activity in the day. Calories are
         * summed from that session's own data set, and duration is in milliseconds; for example,
         * 09:00 to 09:45 gives 2700000.
         */
        fun readDailySessions(context: Context, date: Date, callback: ApiCallback) {
            val (start, end) = dayBounds(date)
            // Reuses the companion's request, so these are the same sessions readTodaySessions
            // reads, only over a full day.
            val request = activitySessionsRequest(start, end)
            Fitness.getSessionsClient(context, getAccount(context)).readSession(request)
                .addOnSuccessListener { response ->
                    callback.onSuccess(response.sessions.map { session ->
                        ApiCallback.FitnessSession(
                            calories = response.getDataSet(session, DataType.TYPE_CALORIES_EXPENDED)
                                .flatMap { it.dataPoints }
                                .sumOf { it.getValue(Field.FIELD_CALORIES).asFloat().toDouble() }
                                .toFloat(),
                            duration = session.getEndTime(TimeUnit.MILLISECONDS) -
                                    session.getStartTime(TimeUnit.MILLISECONDS)
                        )
                    })
                }
                .addOnFailureListener { callback.onError(it) }
        }

        /**
         * Reads step count only, in one-day buckets over exactly one day. The sum runs over every
         * bucket and data set, so it gives 0 when none come back.
         */
        fun readDailyAggregate(context: Context, date: Date, callback: ApiCallback) {
            val (start, end) = dayBounds(date)
            val request = DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(start, end, TimeUnit.MILLISECONDS)
                .build()
            Fitness.getHistoryClient(context, getAccount(context)).readData(request)
                .addOnSuccessListener { response ->
                    callback.onSuccess(response.buckets
                        .flatMap { it.dataSets }
                        .flatMap { it.dataPoints }
                        .sumOf { it.getValue(Field.FIELD_STEPS).asInt() })
                }
                .addOnFailureListener { callback.onError(it) }
        }

        fun unlinkAccount(context: Context) {
            // Revokes the access granted through a sign-in client built with the fitness options;
            // the returned task is not observed.
            signInClient(context).revokeAccess()
        }

        /** Midnight of the date's day and of the next one, in milliseconds. */
        private fun dayBounds(date: Date): Pair<Long, Long> {
            // Clearing the time fields after setting the date gives local midnight.
            val calendar = Calendar.getInstance().apply {
                time = date
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val start = calendar.timeInMillis
            // Adding one DATE rather than 24 hours keeps the end at the next midnight, even on a
            // 23-hour or 25-hour day at a daylight-saving change.
            calendar.add(Calendar.DATE, 1)
            return start to calendar.timeInMillis
        }
    }
}
