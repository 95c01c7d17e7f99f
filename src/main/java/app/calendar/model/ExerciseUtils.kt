/*
 * Groups helpers for exercise screens: a one-line exercise summary, a test for standard workout
 * types, cancel and delete confirmation dialogs, and an exercise popup menu. The summary joins its
 * parts with appendSeparated and picks them by idTypeWorkout. Each dialog fills a ResultData and
 * shows a ResultDialogFragment under a fixed tag. The menu styles its items by editing state and
 * list size.
 */
package app.calendar.model

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.common.livedata.CalendarHelper
import app.dialog.listeners.ResultDialogFragment
import app.training.listeners.ExerciseEditListener
import app.units.formatDouble
import app.units.kmToMiles
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen

object ExerciseUtils {

    /**
     * Puts " | " before every piece except the first, so appending "3 series" and then "10:00" to
     * an empty builder gives "3 series | 10:00". Emptiness is read from the builder itself, so a
     * builder that already holds text gets a leading separator.
     */
    fun appendSeparated(builder: StringBuilder, text: String) {
        if (builder.isEmpty()) {
            builder.append(text)
        } else {
            builder.append(" | $text")
        }
    }

    /**
     * Shows a three-button, error-level dialog asking why the exercise is cancelled; the
     * IndexCallback is stored in listenerOption, not listener1 as in the delete dialog.
     */
    fun showCancelExerciseDialog(
        context: Context,
        childFragmentManager: FragmentManager,
        listener: ResultDialogFragment.IndexCallback
    ) {
        val resultData = ResultData().apply {
            title = context.getString(R.string.txt_ops)
            subtitle = context.getString(R.string.txt_tell_us_to_help)
            type = TypeResultScreen.TRIPLE_BUTTON_TEXT
            text1 = context.getString(R.string.txt_cancel_exercise_reason)
            textButton1 = context.getString(R.string.txt_its_very_difficult)
            textButton2 = context.getString(R.string.txt_understand_exercise)
            textButton3 = context.getString(R.string.txt_not_suitable_for_me)
            level = LevelResultScreen.ERROR
            listenerOption = listener
        }
        ResultDialogFragment.newInstance(resultData).show(childFragmentManager, "CANCEL_EXERCISE_DIALOG")
    }

    /**
     * Shows a two-button, warning-level confirmation for deleting an exercise, with the
     * Dismissable stored as listener1.
     */
    fun showDeleteExerciseDialog(
        context: Context,
        childFragmentManager: FragmentManager,
        listener: ResultDialogFragment.Dismissable
    ) {
        val resultData = ResultData().apply {
            title = context.getString(R.string.txt_warning)
            subtitle = context.getString(R.string.txt_going_to_delete_exercise)
            text1 = context.getString(R.string.txt_question_delete_exercise)
            type = TypeResultScreen.DOUBLE_BUTTON_TEXT
            textButton1 = context.getString(R.string.txt_yes_delete_exercise)
            textButton2 = context.getString(R.string.txt_no_cancel)
            level = LevelResultScreen.WARNING
            listener1 = listener
        }
        ResultDialogFragment.newInstance(resultData).show(childFragmentManager, "DELETE_EXERCISE_DIALOG")
    }

    /**
     * Builds a summary from the exercise fields that apply to its idTypeWorkout, joined by
     * appendSeparated; when no field qualifies the result is an empty string.
     */
    fun getExerciseDescription(
        context: Context,
        exercise: Exercise,
        regionalConfig: RegionalConfigurationDataSettings
    ): String {
        val builder = StringBuilder()
        return when {
            // Type 6 lists series, duration and distance in that order, leaving out zero or
            // negative values.
            exercise.idTypeWorkout == 6 -> {
                // Series are omitted for circuits even when numberSerie is positive; the same
                // check applies to types 5 and 7.
                if (!exercise.isCircuit && exercise.numberSerie > 0) {
                    appendSeparated(
                        builder,
                        context.getString(
                            R.string.txt_series_label_count,
                            exercise.numberSerie.toString()
                        )
                    )
                }
                if (exercise.timeDuration > 0) {
                    appendSeparated(
                        builder,
                        String.format(
                            "%s %s",
                            context.getString(R.string.txt_duration_label),
                            CalendarHelper.formatDuration(exercise.timeDuration)
                        )
                    )
                }
                if (exercise.distance > 0) {
                    val distanceLabelValue =
                        if (regionalConfig.measurementUnits == "cm") {
                            String.format(
                                "%s ${regionalConfig.metersText}", (exercise.distance))
                        } else {
                            String.format(
                                "%s ${regionalConfig.metersText}",
                                formatDouble(kmToMiles(exercise.distance.toDouble()), 2)
                            )
                        }
                    appendSeparated(
                        builder, String.format(
                            "%s %s",
                            context.getString(R.string.txt_distance_label),
                            distanceLabelValue
                        )
                    )
                }
                builder.toString()
            }

            // Types 5 and 7 list only series and repetitions, so their duration and distance never
            // appear.
            exercise.idTypeWorkout == 5 || exercise.idTypeWorkout == 7 -> {
                if (!exercise.isCircuit && exercise.numberSerie > 0) {
                    appendSeparated(
                        builder,
                        context.getString(
                            R.string.txt_series_label_count,
                            exercise.numberSerie.toString()
                        )
                    )
                }
                // numberRepetition is a string, so null, empty and exactly "0" are all skipped.
                if (!exercise.numberRepetition.isNullOrEmpty() && exercise.numberRepetition != "0") {
                    appendSeparated(
                        builder,
                        context.getString(
                            R.string.txt_repetitions_label_count,
                            exercise.numberRepetition
                        )
                    )
                }
                builder.toString()
            }

            else -> {
                if (exercise.timeDuration > 0) {
                    appendSeparated(
                        builder,
                        String.format(
                            "%s %s",
                            context.getString(R.string.txt_duration_label),
                            CalendarHelper.formatDuration(exercise.timeDuration)
                        )
                    )
                }
                builder.toString()
            }
        }
    }

    /**
     * True for any idTypeWorkout outside 5..7, such as 4 or 8; types 5, 6 and 7, which
     * getExerciseDescription handles separately, give false.
     */
    fun isStandardWorkout(exercise: Exercise): Boolean {
        return exercise.idTypeWorkout !in 5..7
    }

    /**
     * Opens a popup from menuRes anchored to v, with clicks handled by an ExerciseMenuItemListener
     * built from actions, exercise and isEditing. menuRes must contain btn_delete_exercise, and
     * btn_replace_exercise when not editing, each with an icon, because those icons are
     * dereferenced with !!. RestrictedApi is suppressed for the MenuBuilder calls.
     */
    @SuppressLint("RestrictedApi")
    fun showExerciseMenu(
        v: View,
        menuRes: Int,
        actions: ExerciseEditListener,
        exercise: Exercise,
        listSize: Int,
        isEditing: Boolean
    ) {
        // The wrapper applies the Body2_MenuItem style to the popup's views.
        val contextThemeWrapper = ContextThemeWrapper(v.context, R.style.Body2_MenuItem)
        val menuBuilder = PopupMenu(contextThemeWrapper, v)
        menuBuilder.menuInflater.inflate(menuRes, menuBuilder.menu)
        menuBuilder.setOnMenuItemClickListener(ExerciseMenuItemListener(actions, exercise, isEditing))
        // PopupMenu hides item icons by default; only the internal MenuBuilder can turn them on,
        // hence the type check before the cast.
        if (menuBuilder.menu is MenuBuilder) {
            (menuBuilder.menu as MenuBuilder).apply {
                setOptionalIconsVisible(true)
                for (item in visibleItems) {
                    // 4dp converted to pixels for the screen density, e.g. 8px at density 2.0,
                    // used as left and right inset around each icon.
                    val iconMarginPx: Int = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 4f, v.context.resources.displayMetrics
                    ).toInt()

                    if (null != item.icon) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                            item.setIcon(
                                InsetDrawable(
                                    item.icon!!, iconMarginPx, 0, iconMarginPx, 0
                                )
                            )
                        } else {
                            // On LOLLIPOP and older, the wrapper reports its width as its height
                            // plus both margins, so a 24px-tall icon with 8px margins is 40px
                            // wide.
                            item.setIcon(object : InsetDrawable(
                                item.icon!!, iconMarginPx, 0, iconMarginPx, 0
                            ) {
                                override fun getIntrinsicWidth(): Int {
                                    return intrinsicHeight + iconMarginPx + iconMarginPx
                                }
                            })
                        }
                    }
                }
            }
        }

        // While editing, delete is enabled only when listSize is 2 or more; with 1 or 0 it is
        // disabled and tinted gray.
        if (isEditing) {
            val deleteExerciseItem = menuBuilder.menu.findItem(R.id.btn_delete_exercise)
            if (listSize < 2) {
                deleteExerciseItem.isEnabled = false
                deleteExerciseItem.icon!!
                    .setTint(ContextCompat.getColor(v.context, R.color.gray))
            } else {
                deleteExerciseItem.isEnabled = true
                deleteExerciseItem.icon!!
                    .setTint(ContextCompat.getColor(v.context, R.color.gray_tint_icon))
            }
        } else {
            // Outside editing, delete and replace get gray titles and icons but keep whatever
            // enabled state the menu resource gave them.
            val deleteExerciseItem = menuBuilder.menu.findItem(R.id.btn_delete_exercise)
            val replaceExerciseItem = menuBuilder.menu.findItem(R.id.btn_replace_exercise)

            val deleteStringTitle = SpannableString(deleteExerciseItem.title)
            deleteStringTitle.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(v.context, R.color.gray)),
                0, deleteExerciseItem.title.length, 0
            )
            deleteExerciseItem.title = deleteStringTitle
            deleteExerciseItem.icon!!
                .setTint(ContextCompat.getColor(v.context, R.color.gray))

            val replaceStringTitle = SpannableString(replaceExerciseItem.title)
            replaceStringTitle.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(v.context, R.color.gray)),
                0, replaceExerciseItem.title.length, 0
            )
            replaceExerciseItem.title = replaceStringTitle
            replaceExerciseItem.icon!!
                .setTint(ContextCompat.getColor(v.context, R.color.gray))
        }

        menuBuilder.show()
    }
}
