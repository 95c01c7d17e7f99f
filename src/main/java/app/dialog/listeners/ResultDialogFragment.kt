/*
 * Shows a full-screen result dialog built from a ResultData: the level's ordinal picks one colour
 * and a header layout, and the type's ordinal picks which content layout goes under frame_content
 * and which buttons get click listeners. The data reaches the fragment only through the resultData
 * property, which newInstance sets before the fragment is shown. onViewCreated reads it once to
 * build the whole screen, and dismisses the dialog if it is null. Each listener gets the data and
 * this fragment, so clicks are handled outside this class. onDestroyView sets the status bar
 * colour back to colorPrimaryDark.
 */
package app.dialog.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.Satisfaction
import com.zalnerix.common.ui.ToolbarComponent

class ResultDialogFragment : DialogFragment() {

    interface Dismissable {
        fun onDismiss()
    }

    interface SatisfactionCallback {
        fun onSatisfactionSelected(satisfaction: Satisfaction)
    }

    interface IndexCallback {
        fun onIndexSelected(index: Int)
    }

    interface ClickCallback {
        fun onAction()
    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * The data is set as a plain property and is not put in the arguments bundle. A fragment
         * made any other way, or rebuilt without this call, has null data and closes itself in
         * onViewCreated.
         */
        fun newInstance(resultData: ResultData): ResultDialogFragment {
            val dialog = ResultDialogFragment()
            dialog.resultData = resultData
            return dialog
        }
    }

    /**
     * Read only in onViewCreated; changing it after the view exists does not rebuild the screen.
     */
    var resultData: ResultData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it sits in onCreate; STYLE_NO_FRAME
        // with the app theme lets the inflated layout fill the window without the default dialog
        // frame.
        setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_result_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts true and is cleared only inside the resultData block, so a dialog shown without
        // data dismisses itself once the view is created.
        var dismissView = true
        resultData?.let { data ->
            dismissView = false
            // Level ordinals: success, warning, error
            val containerColor = when (data.level.ordinal) {
                // The chosen colour resource is reused for the toolbar, the status bar, the
                // default button and most branch buttons; for example level ordinal 1 gives
                // status_yellow everywhere, and any ordinal above 2 throws before anything is
                // drawn.
                0 -> R.color.status_green
                1 -> R.color.status_yellow
                2 -> R.color.text_red
                else -> throw NoWhenBranchMatchedException()
            }
            // Skipped when the fragment has no context, which leaves the toolbar and status bar
            // uncoloured; the button tint below uses requireContext and would throw instead.
            context?.let { safeContext ->
                val activeColor =
                    ContextCompat.getColor(safeContext, containerColor)
                val toolbar = view.findViewById<ToolbarComponent>(R.id.toolbar_component)
                toolbar.setBackgroundColor(
                    activeColor
                )
                val window = dialog?.window
                // Android applies statusBarColor only when the window draws its own system bar
                // backgrounds, so the flag is added before the colour is set.
                window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window?.statusBarColor = activeColor
            }

            view.findViewById<Button>(R.id.btn_result_screen_default).backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), containerColor)
            val frameHeader = view.findViewById<FrameLayout>(R.id.frame_header)
            // Same ordinals as the colour choice above, so header and colour always agree; unlike
            // that when, there is no else branch here, but any other ordinal has already thrown.
            when (data.level.ordinal) {
                0 -> {
                    // Inflated with a null root, so layout_* attributes on the header's root are
                    // dropped and addView gives it the FrameLayout's default layout params.
                    val viewResult = View.inflate(
                        context, R.layout.item_header_double_text_success, null
                    )
                    frameHeader.addView(viewResult)
                }
                1 -> {
                    val viewResult = View.inflate(
                        context, R.layout.item_header_double_text_warning, null
                    )
                    frameHeader.addView(viewResult)
                }
                2 -> {
                    val viewResult = View.inflate(
                        context, R.layout.item_header_double_text_error, null
                    )
                    frameHeader.addView(viewResult)
                }
            }
            // Controls whether back and outside touches close the dialog; the close icon below is
            // wired in every case, whatever this is set to.
            isCancelable = data.cancelable
            view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(
                ResultCloseClickListener2(
                    data,
                    this
                )
            )
            // These lookups run after the header was attached under frame_header, so the search
            // over the whole view tree includes the header views; a null title or subtitle leaves
            // the layout's own text.
            data.title?.let { title ->
                view.findViewById<TextView>(R.id.header_title_double_text).text = title
            }
            data.subtitle?.let { subtitle ->
                view.findViewById<TextView>(R.id.header_subtitle_double_text).text = subtitle
            }
            // Type ordinals 0 to 6 each build a different content block; any other ordinal adds no
            // content and leaves the default button with only the level tint and no listener from
            // here.
            when (data.type.ordinal) {
                6 -> {
                    val viewResult = View.inflate(
                        context, R.layout.content_double_text_with_button, null
                    )
                    data.text1?.let { text ->
                        viewResult.findViewById<TextView>(R.id.item_double_text_title).text = text
                    }
                    data.text2?.let { text ->
                        viewResult.findViewById<TextView>(R.id.item_double_text_subtitle).text = text
                    }
                    // requireView() returns the same root that onCreateView inflated and that was
                    // passed in as view, so these lookups hit the same tree.
                    requireView().findViewById<FrameLayout>(R.id.frame_content)
                        .addView(viewResult)

                    data.textButton1?.let { text ->
                        requireView().findViewById<Button>(R.id.btn_result_screen_default).text =
                            text
                    }
                    data.textButton2?.let { text ->
                        requireView().findViewById<Button>(R.id.bt_result_add_calendar).text = text
                    }
                    // This second button comes from the fragment root, not from the inflated
                    // content, so the root layout must contain bt_result_add_calendar; it gets the
                    // same level tint as the default button.
                    requireView().findViewById<Button>(R.id.bt_result_add_calendar).backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), containerColor)
                    requireView().findViewById<Button>(R.id.bt_result_add_calendar)
                        .setOnClickListener(
                            BookingCalendarClickListener(
                                data,
                                this
                            )
                        )
                    requireView().findViewById<Button>(R.id.btn_result_screen_default)
                        .setOnClickListener(
                            ResultListenerTwoClickListener(
                                data,
                                this
                            )
                        )
                }
                // Single-button case: the default button is relabelled from textButton1 and gets
                // the retry listener, and no other button is touched.
                0 -> {
                    val viewResult = View.inflate(
                        context, R.layout.content_double_text, null
                    )
                    data.text1?.let { text ->
                        viewResult.findViewById<TextView>(R.id.item_double_text_title).text = text
                    }
                    data.text2?.let { text ->
                        viewResult.findViewById<TextView>(R.id.item_double_text_subtitle).text = text
                    }
                    requireView().findViewById<FrameLayout>(R.id.frame_content)
                        .addView(viewResult)

                    data.textButton1?.let { text ->
                        requireView().findViewById<Button>(R.id.btn_result_screen_default).text =
                            text
                    }
                    requireView().findViewById<Button>(R.id.btn_result_screen_default)
                        .setOnClickListener(
                            ResultListenerOneRetryClickListener(
                                data,
                                this
                            )
                        )
                }
                // Stand-out case: text1 to text3 map to title, highlighted value and subtitle in
                // that order. The content is added after the button is wired, but the order does
                // not matter here because every button lookup goes through the root view.
                1 -> {
                    val viewResult = View.inflate(
                        context, R.layout.content_double_text_with_stand_out, null
                    )
                    data.text1?.let { text ->
                        viewResult.findViewById<TextView>(R.id.item_stand_out_title).text = text
                    }
                    data.text2?.let { text ->
                        viewResult.findViewById<TextView>(R.id.item_stand_out).text = text
                    }
                    data.text3?.let { text ->
                        viewResult.findViewById<TextView>(R.id.item_stand_out_subtitle).text = text
                    }
                    data.textButton1?.let { text ->
                        requireView().findViewById<Button>(R.id.btn_result_screen_default).text =
                            text
                    }
                    requireView().findViewById<Button>(R.id.btn_result_screen_default)
                        .setOnClickListener(
                            ResultListenerOneSafeClickListener(
                                data,
                                this
                            )
                        )
                    requireView().findViewById<FrameLayout>(R.id.frame_content)
                        .addView(viewResult)
                }
                // Text-only case: three lines of text and no click listener on the default button,
                // which keeps only its level tint and whatever the layout gives it.
                2 -> {
                    val viewResult = View.inflate(
                        context, R.layout.content_triple_text, null
                    )
                    data.text1?.let { text ->
                        viewResult.findViewById<TextView>(R.id.item_triple_text_title).text = text
                    }
                    data.text2?.let { text ->
                        viewResult.findViewById<TextView>(R.id.item_triple_text_middle).text = text
                    }
                    data.text3?.let { text ->
                        viewResult.findViewById<TextView>(R.id.item_triple_text_bottom).text = text
                    }
                    requireView().findViewById<FrameLayout>(R.id.frame_content)
                        .addView(viewResult)
                }
                3 -> {
                    // Two-action case: the button inside the content uses textButton1 and the
                    // one-click listener, while the default button below uses textButton2 and the
                    // second listener.
                    val viewResult = View.inflate(context, R.layout.content_button_text, null)
                    data.text1?.let { text ->
                        viewResult.findViewById<TextView>(R.id.item_button_text_message).text = text
                    }
                    val btn = viewResult.findViewById<Button>(R.id.item_button_text_button)
                    data.textButton1?.let { text ->
                        btn.text = text
                    }
                    btn.setOnClickListener(
                        ResultListenerOneClickListener(
                            data,
                            this
                        )
                    )
                    // The inner button is tinted explicitly because only the default button was
                    // tinted before the switch.
                    btn.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), containerColor)
                    data.textButton2?.let { text ->
                        requireView().findViewById<Button>(R.id.btn_result_screen_default).text =
                            text
                    }
                    requireView().findViewById<Button>(R.id.btn_result_screen_default)
                        .setOnClickListener(
                            ResultListenerTwoClickListener(
                                data,
                                this
                            )
                        )
                    requireView().findViewById<FrameLayout>(R.id.frame_content)
                        .addView(viewResult)
                }
                4 -> {
                    val viewResult =
                        View.inflate(context, R.layout.content_triple_button_text, null)
                    // Three-option case. Each button is tinted, labelled and wired only when its
                    // matching text is present. A null textButton1 or textButton2 leaves that
                    // content button with its layout defaults and no listener.
                    data.text1?.let { text ->
                        viewResult.findViewById<TextView>(R.id.item_triple_button_text_message).text =
                            text
                    }
                    data.textButton1?.let { text ->
                        val button =
                            viewResult.findViewById<Button>(R.id.item_triple_button_text_button_top)
                        button.backgroundTintList =
                            ContextCompat.getColorStateList(requireContext(), containerColor)
                        button.text = text
                        button.setOnClickListener(
                            ResultOptionClickListener(
                                data,
                                this
                            )
                        )
                    }
                    data.textButton2?.let { text ->
                        val button =
                            viewResult.findViewById<Button>(R.id.item_triple_button_text_button_middle)
                        button.backgroundTintList =
                            ContextCompat.getColorStateList(requireContext(), containerColor)
                        button.text = text
                        button.setOnClickListener(
                            ResultOptionOneClickListener(
                                data,
                                this
                            )
                        )
                    }
                    // With textButton3 null, the default button keeps the text set by its layout
                    // and gets no listener here, although it was already tinted before the switch.
                    data.textButton3?.let { text ->
                        requireView().findViewById<Button>(R.id.btn_result_screen_default).text =
                            text
                        requireView().findViewById<Button>(R.id.btn_result_screen_default).backgroundTintList =
                            ContextCompat.getColorStateList(requireContext(), containerColor)
                        requireView().findViewById<Button>(R.id.btn_result_screen_default)
                            .setOnClickListener(
                                ResultOptionTwoClickListener(
                                    data,
                                    this
                                )
                            )
                    }
                    requireView().findViewById<FrameLayout>(R.id.frame_content)
                        .addView(viewResult)
                }
                // Satisfaction case. Up to three cards are filled from satisfaction1 to
                // satisfaction3. Each card shows the Satisfaction's string and image resources,
                // and each gets its own listener class that also receives the chosen Satisfaction.
                5 -> {
                    val viewResult =
                        View.inflate(context, R.layout.content_satisfaction_layout, null)

                    data.text1?.let { text ->
                        viewResult.findViewById<TextView>(R.id.item_satisfaction_message).text = text
                    }

                    val cardLeft = viewResult.findViewById<CardView>(R.id.card_satisfaction_left)
                    val cardCentral = viewResult.findViewById<CardView>(R.id.card_satisfaction_middle)
                    val cardRight = viewResult.findViewById<CardView>(R.id.card_satisfaction_right)

                    // A null satisfaction leaves its card with the layout's text and image and no
                    // click listener, so that card does nothing when tapped.
                    data.satisfaction1?.let { satisfaction ->
                        cardLeft.findViewById<TextView>(R.id.card_satifaction_text).text =
                            getString(satisfaction.resourceString)
                        cardLeft.findViewById<AppCompatImageView>(R.id.card_satisfaction_image)
                            .setImageResource(satisfaction.resourceImage)
                        cardLeft.setOnClickListener(
                            ResultSatisfactionOneClickListener(
                                data,
                                satisfaction,
                                this
                            )
                        )
                    }

                    data.satisfaction2?.let { satisfaction ->
                        cardCentral.findViewById<TextView>(R.id.card_satifaction_text).text =
                            getString(satisfaction.resourceString)
                        cardCentral.findViewById<AppCompatImageView>(R.id.card_satisfaction_image)
                            .setImageResource(satisfaction.resourceImage)
                        cardCentral.setOnClickListener(
                            ResultSatisfactionClickListener(
                                data,
                                satisfaction,
                                this
                            )
                        )
                    }

                    data.satisfaction3?.let { satisfaction ->
                        cardRight.findViewById<TextView>(R.id.card_satifaction_text).text =
                            getString(satisfaction.resourceString)
                        cardRight.findViewById<AppCompatImageView>(R.id.card_satisfaction_image)
                            .setImageResource(satisfaction.resourceImage)
                        cardRight.setOnClickListener(
                            ResultSatisfactionTwoClickListener(
                                data,
                                satisfaction,
                                this
                            )
                        )
                    }

                    // The footer button is hidden in this case only, so the cards are the sole way
                    // to act apart from the close icon.
                    requireView().findViewById<Button>(R.id.btn_result_screen_default).visibility =
                        View.GONE

                    requireView().findViewById<FrameLayout>(R.id.frame_content)
                        .addView(viewResult)
                }
            }
        }
        // Runs after the whole build, and only when resultData was null.
        if (dismissView) dismiss()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the dialog window is still reachable. It is skipped
        // when there is no context or no dialog window, and then the level colour stays on the
        // status bar.
        context?.let { ContextCompat.getColor(it, R.color.colorPrimaryDark) }?.let { safeColor ->
            dialog?.window?.statusBarColor = safeColor
        }
        super.onDestroyView()
    }
}
