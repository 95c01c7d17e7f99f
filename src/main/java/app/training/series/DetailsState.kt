/*
 * Binds the header row of the series list: the toolbar title, the execution type row, the
 * underlined historical label, the exercise name, the preview image and video, and the machine
 * info row. bind fills all of these in one pass from the Exercise and, when present, the first
 * historical session. The playerLoaded flag lives as long as the holder, so the video is set up at
 * most once however often the holder is rebound. As an EditParamsCallback, the holder stops the
 * player on confirm and only pauses it on dismiss.
 */
package app.training.series

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.editparams.EditParamsCallback
import app.training.listeners.SerieActionListener
import androidx.core.content.ContextCompat
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.workout.Execution
import com.zalnerix.training.components.PlayerExerciseComponent
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Header status of workout,
 *  - Historical screen
 *  - Exercise video
 */
class DetailsState(
    view: View,
    readOnly: Boolean,
    private var playerLoaded: Boolean
) : RecyclerView.ViewHolder(view), EditParamsCallback {

    /**
     * Mirrors the constructor's readOnly flag; bind uses its own readOnlyMode argument rather than
     * this value.
     */
    val isHidden = readOnly
    /**
     * Looked up once at construction, so bind, onConfirm and onDismiss all drive the same player
     * component.
     */
    private var playerComponent: PlayerExerciseComponent = view.findViewById(R.id.player_component)

    /**
     * Set exercise values.
     * @param title title exercise
     * @param exercise Exercise data
     * @param actions listener for the back button
     */
    fun bind(
        title: String,
        exercise: Exercise,
        actions: SerieActionListener,
        useHistoricalDate: Boolean,
        sessionHistoricalDate: String,
        timeZoneData: TimeZoneData,
        regionalConfig: RegionalConfigurationDataSettings,
        readOnlyMode:Boolean,
        series: Array<HistoricalSession> = arrayOf(),
        executions: Array<Execution> = arrayOf(),
        hideHistoricalSessions: Boolean = false
    ) {
        itemView.findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener(CancelActionClickListener(actions))

        // The title is either the given text or the session date reformatted, never both.
        if (!useHistoricalDate) {
            /** Title toolbar exercise*/
            val titleExercise: TextView = itemView.findViewById(R.id.title_toolbar)

            titleExercise.text = title

        } else {

            val timeZone = TimeZone.getTimeZone("UTC")

            // The session date must match this UTC ISO-like pattern with a literal Z. The zone is
            // set to UTC so the Z stamp is read as UTC and not as local time.
            val formatFrom = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                Locale.getDefault()
            ).apply {
                this.timeZone = timeZone
            }

            val dateTo = formatFrom.parse(sessionHistoricalDate)

            val pattern = regionalConfig.date

            // Parsing happens in UTC and formatting happens in the configured IANA zone, so the
            // shown day can differ from the stored UTC day near midnight.
            val timeZoneRC: TimeZone = timeZoneData.getTimeZoneByIana()

            val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault()).apply {
                this.timeZone = timeZoneRC
            }

            val formattedDate = simpleDateFormat.format(dateTo)

            val titleExercise: TextView = itemView.findViewById(R.id.title_toolbar)

            titleExercise.text = formattedDate

        }

        //Show execution

        val idTypeWorkout: Int = exercise.idTypeWorkout

        // Only workout types 5, 6 and 7 show the execution row. For other types this method leaves
        // the row's visibility as it was.
        if(idTypeWorkout == 6 || idTypeWorkout == 7 || idTypeWorkout == 5){


            val tvSelectedExecutionType: TextView =
                itemView.findViewById(R.id.tv_execution_type)

            val executionName: String = when {
                // With historical sessions, the first session's idExecutionsExercise is looked up
                // among executions. For example, id 3 with an execution whose id is 3 shows that
                // execution's name, and no match shows an empty label. Without sessions the
                // exercise's own execution text is used.
                series.isNotEmpty() -> {

                    var selectedExecution: Execution? = null

                    for (execution in executions) {

                        if (execution.id == series.first().idExecutionsExercise) {

                            selectedExecution = execution
                            break

                        }

                    }

                    selectedExecution?.name.orEmpty()

                }
                else -> exercise.execution
            }

            tvSelectedExecutionType.text =  executionName

            itemView.findViewById<View>(R.id.item_execution_type).visibility = View.VISIBLE

        }

        /** Historical button*/
        val historicText = itemView.context.getString(R.string.txt_historical)

        val historicLabel = SpannableString(historicText)

        historicLabel.setSpan(
            UnderlineSpan(),
            0,
            historicText.length,
            0
        )

        val tvWorkoutDetails: TextView = itemView.findViewById(R.id.tv_historical)

        tvWorkoutDetails.text = historicLabel

        // This only hides the button and never makes it visible again, so it keeps the layout's
        // default when the flag is false.
        if(hideHistoricalSessions){
            itemView
                .findViewById<View>(R.id.btn_historical_sessions)
                .visibility = View.GONE
        }

        itemView.findViewById<TextView>(R.id.tv_workout_details_title).text =
            exercise.exercise

        /** load Exercise video*/
        /**
         * Workout types 5..7 load the preview image and the video only once,
         * other types only show the preview image without the play button.
         * */
        if (exercise.idTypeWorkout in 5..7) {
            // Once set, playerLoaded stays true, so rebinding the same holder does not reload the
            // preview or restart the video.
            if (!playerLoaded) {
                playerComponent.loadPreviewImage(
                    exercise.urlExerciseImageAlternative,
                    exercise.urlExercise
                )

                playerComponent.bindVideo(
                    exercise.urlExerciseVideoAlternative,
                    exercise.urlExerciseVideo
                )
                playerLoaded = true
            }
        } else {
            // Other types reload the preview on every bind and hide the play button, so no video
            // is bound for them.
            playerComponent.loadPreviewImage(
                exercise.urlExerciseImageAlternative,
                exercise.urlExercise
            )
            playerComponent.playButton.visibility = View.GONE
        }

        /** load Platform image*/

        val platform: Int =
            if (series.isNotEmpty()) {
                // A historical session's platform takes priority over the exercise's platform.
                series[0].platform
            } else {
                exercise.platform
            }

        // Only these seven platform codes show the machine row, and each picks its own drawable in
        // the when below. Any other code hides the row.
        if(platform == 11 ||
            platform == 28 ||
            platform == 16 ||
            platform == 17 ||
            platform == 14 ||
            platform == 15 ||
            platform == 18){

            itemView
                .findViewById<View>(R.id.item_machine_info)
                .visibility = View.VISIBLE

            val machineInfo = exercise.roomMachineInfo

            // The row shows only the first entry of roomMachineInfo.
            val machineInfoUtil = machineInfo.first()

            val tvMachineName: TextView = itemView.findViewById(R.id.tv_machine_name)
            tvMachineName.text = machineInfoUtil.machineName

            val ivMachinePicture: ImageView = itemView.findViewById(R.id.iv_machine_icon)

            val machineDrawable = when (platform) {
                11 -> R.drawable.bodytone
                28 -> R.drawable.fittrack
                16 -> R.drawable.matrix
                17 -> R.drawable.bh
                14 -> R.drawable.lifefitness
                15 -> R.drawable.mywellness
                18 -> R.drawable.preva
                else -> R.drawable.circle_gray
            }

            ivMachinePicture.setImageDrawable(ContextCompat.getDrawable(itemView.context, machineDrawable))

        } else {
            itemView
                .findViewById<View>(R.id.item_machine_info)
                .visibility = View.GONE
        }

    }

    override fun onConfirm() {
        // Confirming stops playback fully, while onDismiss below only clears playWhenReady so the
        // player can resume.
        playerComponent.exoPlayer.stop()
    }

    override fun onDismiss() {
        playerComponent.exoPlayer.playWhenReady = false
    }
}
