/*
 * Drives the filter header at the top of the exercise list. Four selector buttons choose the
 * filter type, an option card opens a sub-filter, and a search field refilters once typing stops.
 * All choices live in the shared FilterExerciseControl, which the selector listeners also write
 * to, and changes reach TrainingFilterListener.onFilterUpdated as type, sub-filter id and search
 * text. With action 0 the title reads add and the selector buttons get click listeners. With
 * action 1 it reads replace, and styleSelector greys out and disables the unselected buttons. bind
 * restores the view from filterControl, so it must run each time the holder is shown.
 */
package app.filter.listeners

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.proyecto.be24fit.R
import com.zalnerix.common.component.SelectorButtonCustom
import com.zalnerix.common.entities.uimodel.training.FilterExerciseControl
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.common.entities.uimodel.healthtest.MuscleGroup
import app.common.livedata.MuscleGroupComparator
import app.training.listeners.TrainingFilterListener
import app.util.FormatUtils
import java.util.Arrays
import java.util.Timer
import java.util.TimerTask

class ToolbarHeaderViewHolder(
    view: View,
    val listener: TrainingFilterListener,
    val fragmentManager: FragmentManager?,
    val filterControl: FilterExerciseControl,
    val action: Int,
) : RecyclerView.ViewHolder(view), BaseExerciseViewHolder {

    /**
     * Holds the pending delayed search. Each edit cancels it, so only the last edit within the
     * delay triggers a search.
     */
    var searchTimer: Timer? = null
    val strengthButton: SelectorButtonCustom = view.findViewById(R.id.btn_filter_strength)
    val cardioButton: SelectorButtonCustom = view.findViewById(R.id.btn_filter_cardio)
    val movilityButton: SelectorButtonCustom = view.findViewById(R.id.btn_filter_movility)
    val activityButton: SelectorButtonCustom = view.findViewById(R.id.btn_filter_activity)
    val searchEditText: TextView = view.findViewById(R.id.et_search_exercise)
    /**
     * Card for the sub-filter option; enableOption and disableOption toggle its click listener and
     * colors.
     */
    val optionCard: View = view.findViewById(R.id.cardview_item_option)
    val resultsText: TextView = view.findViewById(R.id.tv_showing_exercises)

    /**
     * Built once per holder. Entry 0 ("all") stays first and the other entries are sorted with
     * MuscleGroupComparator.
     */
    val muscleGroupsLazy = lazy {
        val ctx = view.context
        val groups = MuscleGroup.values()
        val sortedList = arrayListOf<MuscleGroup>()
        val all = groups[0]
        // MuscleGroup must have at least one value, or groups[0] throws. Five values, for example,
        // leave four groups to sort here.
        val muscleGroups = groups.copyOfRange(1, groups.size)
        // With zero or one remaining group there is nothing to order.
        if (muscleGroups.size > 1) Arrays.sort(muscleGroups, MuscleGroupComparator(ctx))
        sortedList.addAll(muscleGroups)
        sortedList.add(0, all)
        sortedList
    }
    /**
     * Returns the same list instance on every call, and the muscle group listener indexes it by
     * dialog position.
     */
    fun getMuscleGroups() : ArrayList<MuscleGroup> {
        return muscleGroupsLazy.value
    }


    val searchWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Cancelling here as well as in afterTextChanged stops a scheduled search from firing
            // in the middle of an edit.
            searchTimer?.cancel()
        }

        override fun afterTextChanged(searchText: Editable) {
            // User has completed typing search term
            searchTimer?.cancel()
            // Each edit gets a new Timer, because a cancelled Timer cannot schedule again. Typing
            // "abc" quickly leaves only the timer from "c", which fires 1500 ms after that last
            // key.
            searchTimer = Timer()
            searchTimer?.schedule(
                object : TimerTask() {
                    // run executes on the Timer's own background thread, not on the main thread.
                    override fun run() {
                        val inputMethodManager = itemView.context.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(itemView.windowToken, 0)

                        // run on UI thread
                        val mainHandler = Handler(Looper.getMainLooper())
                        // The listener call is posted to the main looper because run is on the
                        // Timer thread. It sends the current filter type and sub-filter id with
                        // the Editable's text as it stands when the post runs.
                        mainHandler.post { // Filter
                            listener.onFilterUpdated(
                                filterControl.filterType,
                                filterControl.subFilterId,
                                searchText.toString()
                            )
                        }
                    }
                },
                1500 // Delay in milliseconds
            )
        }
    }

    fun bind(isEmpty: Boolean) {
        val toolbarComponent = itemView.findViewById<ToolbarComponent>(R.id.toolbar_component)
        // action 0 titles the toolbar with the add label, and any other value uses the replace
        // label.
        val toolbarTitle = if (action == 0)
            itemView.context.getString(R.string.txt_btn_add)
        else
            itemView.context.getString(R.string.btn_txt_replace_label)
        toolbarComponent.setTitle(toolbarTitle)
        val btnBackKey = toolbarComponent.findViewById<View>(R.id.iv_back)
        btnBackKey.setOnClickListener(FirstActionClickListener(this))

        val optionName = optionCard.findViewById<TextView>(R.id.tv_name_option)
        FormatUtils.setTextFromResource(
            itemView,
            R.string.btn_txt_filter_by, optionName
        )

        val optionIcon = optionCard.findViewById<ImageView>(R.id.iv_icon_option)
        optionIcon.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                R.drawable.ic_filter
            )
        )

        // The watcher is removed while filterText is restored, so setText does not schedule a
        // search for text that is already applied. Removing it before adding it back also keeps
        // repeated binds from registering it twice.
        searchEditText.removeTextChangedListener(searchWatcher)
        if (filterControl.filterText != null) {
            searchEditText.setText(filterControl.filterText)
        }
        searchEditText.addTextChangedListener(searchWatcher)

        // With applyCorporate false, this only restyles the buttons and the option card; no filter
        // callback fires during bind.
        applyFilter(filterControl.filterType, listener, false)

        // A stored label wins. Otherwise updateSubFilterLabel computes one from the type and
        // sub-filter id and stores it back.
        if (filterControl.txtSubFilter != null) {
            resultsText.text = filterControl.txtSubFilter
        } else {
            updateSubFilterLabel(
                filterControl.filterType,
                resultsText,
                filterControl.subFilterId
            )
        }

        // This must run after applyFilter, whose last branch enables the option card for type 0;
        // in replace mode the card is then disabled again.
        if (action == 1 && filterControl.filterType == 0)
            disableOption()

        // Selector buttons only get click listeners in add mode, and each listener receives this
        // holder.
        if (action == 0) {
            strengthButton.setClickListener(StrengthFilterClickListener(this))
            cardioButton.setClickListener(FilterType6ClickListener(this))
            movilityButton.setClickListener(FilterType7ClickListener(this))
            activityButton.setClickListener(ResetFilterClickListener(this))
        }

        setEmptyState(isEmpty)
    }

    fun disableOption() {
        val card = itemView.findViewById<MaterialCardView>(R.id.cardview_item_option)
        card.isEnabled = false
        // Clearing the listener as well as isEnabled means a tap does nothing until enableOption
        // sets a new listener.
        card.setOnClickListener(null)
        card.strokeColor = ContextCompat.getColor(itemView.context, R.color.lightGrayButton)
        itemView.findViewById<ImageView>(R.id.iv_icon_option).imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.lightGrayButton))
        itemView.findViewById<TextView>(R.id.tv_name_option)
            .setTextColor(ContextCompat.getColor(itemView.context, R.color.lightGrayButton))
    }

    fun enableOption() {
        val card = itemView.findViewById<MaterialCardView>(R.id.cardview_item_option)
        card.isEnabled = true
        card.setOnClickListener(FilterTypeClickListener(this))
        card.strokeColor = ContextCompat.getColor(itemView.context, R.color.gray_tint_icon)
        itemView.findViewById<ImageView>(R.id.iv_icon_option).imageTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.corporate_color
                )
            )
        itemView.findViewById<TextView>(R.id.tv_name_option)
            .setTextColor(ContextCompat.getColor(itemView.context, R.color.corporate_color))
    }

    /**
     * Only the selected type's button has its progress bar hidden, while styleSelector resets the
     * other three. Type 5 pairs with strength, 6 with cardio, 7 with movility and any other value
     * with activity. Type 6 disables the option card, and the others enable it.
     */
    fun applyFilter(filter: Int, listener: TrainingFilterListener, applyCorporate: Boolean) {
        if (filter == 5) {
            strengthButton.hideProgressBar()
            styleSelector(cardioButton)
            styleSelector(activityButton)
            styleSelector(movilityButton)
            enableOption()
        } else if (filter == 7) {
            movilityButton.hideProgressBar()
            styleSelector(activityButton)
            styleSelector(strengthButton)
            styleSelector(cardioButton)
            enableOption()
        } else if (filter == 6) {
            cardioButton.hideProgressBar()
            styleSelector(activityButton)
            styleSelector(strengthButton)
            styleSelector(movilityButton)
            disableOption()
        } else {
            activityButton.hideProgressBar()
            styleSelector(cardioButton)
            styleSelector(strengthButton)
            styleSelector(movilityButton)
            enableOption()
        }

        // With applyCorporate, the button for filterControl.filterType is highlighted. The
        // listener then gets the new filter with the current sub-filter id and search text, and
        // the soft keyboard closes.
        if (applyCorporate) {
            if (filterControl.filterType == 5) {
                strengthButton.applyCorporateStyle()
            } else if (filterControl.filterType == 6) {
                cardioButton.applyCorporateStyle()
            } else if (filterControl.filterType == 7) {
                movilityButton.applyCorporateStyle()
            } else {
                activityButton.applyCorporateStyle()
            }

            // Filter
            listener.onFilterUpdated(filter, filterControl.subFilterId, searchEditText.text.toString())

            val inputMethodManager = itemView.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(itemView.windowToken, 0)
        }
    }

    fun styleSelector(selector: SelectorButtonCustom) {
        // In replace mode (action 1), unselected buttons are greyed out and disabled so they
        // cannot be tapped. Otherwise they get the normal gray look and stay enabled.
        if (action == 1) {
            val button = selector.findViewById<MaterialCardView>(R.id.btn_selector_custom)
            button.strokeColor = ContextCompat.getColor(selector.context, R.color.lightGrayButton)
            selector.findViewById<View>(R.id.bg_btn_selector_custom).setBackgroundColor(
                ContextCompat.getColor(selector.context, android.R.color.transparent)
            )
            selector.findViewById<TextView>(R.id.tv_name_selector_custom).setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        selector.context,
                        R.color.lightGrayButton
                    )
                )
            )
            button.isEnabled = false
        } else {
            val button = selector.findViewById<MaterialCardView>(R.id.btn_selector_custom)
            button.strokeColor = ContextCompat.getColor(selector.context, R.color.gray_tint_icon)
            selector.findViewById<View>(R.id.bg_btn_selector_custom).setBackgroundColor(
                ContextCompat.getColor(selector.context, android.R.color.transparent)
            )
            selector.findViewById<TextView>(R.id.tv_name_selector_custom).setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        selector.context,
                        R.color.text_gray_2
                    )
                )
            )
            button.isEnabled = true
        }
    }

    /**
     * Sets the sub-filter id to -1 and clears both stored texts, but leaves filterType unchanged.
     * The watcher is detached while the field is emptied, so clearing it does not trigger a
     * delayed search.
     */
    fun resetFilter() {
        filterControl.subFilterId = -1
        filterControl.txtSubFilter = null
        filterControl.filterText = null
        searchEditText.removeTextChangedListener(searchWatcher)
        searchEditText.setText(null)
        searchEditText.clearFocus()
        searchEditText.addTextChangedListener(searchWatcher)
    }

    fun updateSubFilterLabel(filterType: Int, filterText: TextView, subFilterId: Int) {
        // Types 5 and 7 use the muscle group label that matches subFilterId. Type 6 always uses
        // the all exercises label, and any other type uses the all activities label.
        filterControl.txtSubFilter = if (filterType == 5 || filterType == 7) {
            val ctx = itemView.context
            var sgName = R.string.txt_all_exercises
            try {
                // first throws when nothing matches, so the -1 set by resetFilter gives the all
                // exercises label unless some group has that id.
                val sg = getMuscleGroups().first { it.groupId == subFilterId }
                sgName = sg.labelRes
            } catch (e: NoSuchElementException) {
                // no matching group: the default label stays
            }
            ctx.getString(sgName)
        } else if (filterType == 6) {
            itemView.context.getString(R.string.txt_all_exercises)
        } else {
            itemView.context.getString(R.string.txt_all_activities)
        }
        // The computed label is kept in filterControl.txtSubFilter, so later binds show it without
        // computing it again.
        filterText.text = filterControl.txtSubFilter
    }

    /**
     * Clears only the button for the current filter type, using the same type-to-button mapping as
     * applyFilter.
     */
    override fun clearSelection() {
        if (filterControl.filterType == 5) {
            strengthButton.clearSelection()
        } else if (filterControl.filterType == 6) {
            cardioButton.clearSelection()
        } else if (filterControl.filterType == 7) {
            movilityButton.clearSelection()
        } else {
            activityButton.clearSelection()
        }
    }

    /**
     * GONE takes the empty message out of the layout whenever the list has items.
     */
    override fun setEmptyState(isEmpty: Boolean) {
        itemView.findViewById<View>(R.id.tv_is_empty_exercise_list).visibility =
            if (isEmpty) View.VISIBLE else View.GONE
    }
}
