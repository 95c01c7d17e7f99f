/*
 * Renders each FormQuestion as a title plus option rows built at bind time inside
 * layout_dynamic_form, choosing the row type from question.typeEnum. Each branch wraps the
 * question in a helper object (CheckboxQuestion, EditableCheckboxQuestion, TextQuestion or
 * RadioQuestion). The listeners and watchers from app.questionnaire.form receive that helper and
 * the context. Saved answers in question.result are restored before listeners are attached or
 * after all rows exist, so restoring does not count as a user change. The completed and editable
 * values go to the helpers and to every holder.
 */
package app.form.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.questionnaire.form.CheckboxChangeListener
import app.questionnaire.form.CheckboxQuestion
import app.questionnaire.form.CheckboxTextWatcher
import app.questionnaire.form.EditableCheckboxQuestion
import app.questionnaire.form.QuestionnaireCheckChangedListener
import app.questionnaire.form.RadioClickListener
import app.questionnaire.form.RadioQuestion
import app.questionnaire.form.TextQuestion
import app.questionnaire.form.TextQuestionWatcher
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormQuestion
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormTypeEnum

/**
 * editable is an Int passed unchanged to the checkbox helpers and the holder; FormPageAdapter
 * fills it with its page number.
 */
internal class QuestionListAdapter(
    private val questions: ArrayList<FormQuestion>,
    private val completed: Boolean,
    private val editable: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Option rows are appended to the holder's layout on every bind, after the rows of any earlier
     * bind of a recycled holder are removed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates QuestionViewHolder.
        with(holder as QuestionViewHolder) {
            with(this.itemView) {
                val question = questions[position]
                findViewById<LinearLayout>(R.id.layout_dynamic_form).removeAllViews()

                when (question.typeEnum) {
                    FormTypeEnum.CHECK_COMPONENT.type -> {
                        // A new helper per bind, so its state belongs to this bind's rows only.
                        val checkBoxQuestion = CheckboxQuestion(question, completed, editable)
                        val linearLayout: LinearLayout = findViewById(R.id.layout_dynamic_form)
                        // getDimension returns pixels as a float and toInt truncates, so a
                        // separator of 8.7 px becomes 8 px high.
                        val separatorLayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            resources.getDimension(R.dimen.splace_components).toInt()
                        )
                        // Saved answers are copied in before the loop so each row can be
                        // pre-checked as it is built.
                        checkBoxQuestion.formQuestion.result?.let { result ->
                            checkBoxQuestion.previousResponses = result
                        }
                        findViewById<TextView>(R.id.item_form_title).text = checkBoxQuestion.formQuestion.title
                        checkBoxQuestion.formQuestion.options.forEachIndexed { position, option ->
                            val inflater = LayoutInflater.from(itemView.context)
                            // With no parent given, the row root's layout attributes from XML are
                            // not applied when it is added below.
                            val item = inflater.inflate(R.layout.item_form_checkbox, null, false)
                            val checkBox: CheckBox = item.findViewById(R.id.item_form_checkbox)

                            checkBox.text = question.options[position].text
                            // A box is checked when any saved response has its idOption; with
                            // option ids 3, 5 and 7 and saved ids [5], only the second box starts
                            // checked.
                            checkBoxQuestion.previousResponses?.forEach { previousOptionSelected ->
                                if (previousOptionSelected.idOption == question.options[position].idOption) {
                                    checkBox.isChecked = true
                                }
                            }
                            // The listener is set after isChecked, so restoring a saved answer
                            // does not fire CheckboxChangeListener.
                            checkBox.setOnCheckedChangeListener(
                                CheckboxChangeListener(checkBoxQuestion, itemView.context)
                            )
                            // Boxes are added in option order, so a box's position in checkBoxes
                            // matches its option index.
                            checkBoxQuestion.checkBoxes.add(checkBox)
                            // A separator goes before every row, so n options give 2n children and
                            // the first child is a separator.
                            linearLayout.addView(
                                View.inflate(itemView.context, R.layout.item_separator, null),
                                separatorLayoutParams
                            )
                            linearLayout.addView(item)
                        }
                        checkBoxQuestion.formQuestion.result?.let { result ->
                            checkBoxQuestion.previousResponses = result
                        }
                    }
                    FormTypeEnum.CHECK_TEXT_COMPONENT.type -> {
                        val checkBoxTextQuestion = EditableCheckboxQuestion(question, completed, editable)
                        val linearLayout: LinearLayout = findViewById(R.id.layout_dynamic_form)
                        val separatorLayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            resources.getDimension(R.dimen.splace_components).toInt()
                        )
                        findViewById<TextView>(R.id.item_form_title).text = checkBoxTextQuestion.formQuestion.title
                        // Saved answers must be set before the loop, which reads previousResponses
                        // for each option.
                        checkBoxTextQuestion.formQuestion.result?.let { result ->
                            checkBoxTextQuestion.previousResponses = result
                        }
                        checkBoxTextQuestion.formQuestion.options.forEachIndexed { index, option ->
                            val item = View.inflate(context, R.layout.item_form_checkbox_with_text, null)
                            val editText = item.findViewById<EditText>(R.id.item_form_edit_text)
                            val checkBox = item.findViewById<CheckBox>(R.id.item_form_checkbox)

                            checkBox.text = option.text
                            // A matching saved response checks the box, enables the text field,
                            // whitens the input box and restores its comment; a null comment
                            // leaves the field empty.
                            checkBoxTextQuestion.previousResponses?.forEach { result ->
                                if (result.idOption == option.idOption) {
                                    checkBox.isChecked = true
                                    editText.isEnabled = true
                                    item.findViewById<TextInputLayout>(R.id.item_text_input_layout)
                                        .setBoxBackgroundColor(
                                            ContextCompat.getColor(
                                                item.context, R.color.white
                                            )
                                        )

                                    editText.setText(result.comment?.text)
                                }
                            }
                            // The watcher is added after setText, so restoring the saved comment
                            // does not trigger CheckboxTextWatcher.
                            editText.addTextChangedListener(CheckboxTextWatcher(checkBoxTextQuestion, itemView.context))
                            // The listener gets the whole row, the option index and the row's text
                            // field, and it is set after the restore so pre-checking fires
                            // nothing.
                            checkBox.setOnCheckedChangeListener(
                                QuestionnaireCheckChangedListener(item, checkBoxTextQuestion, index, editText, itemView.context)
                            )
                            // Rows are kept in option order, in step with index.
                            checkBoxTextQuestion.itemViews.add(item)
                            linearLayout.addView(
                                View.inflate(itemView.context, R.layout.item_separator, null),
                                separatorLayoutParams
                            )
                            linearLayout.addView(item)
                        }
                    }
                    FormTypeEnum.TEXT_COMPONENT.type -> {
                        // Unlike the checkbox helpers, TextQuestion receives no editable value.
                        val textQuestion = TextQuestion(question, completed)
                        val linearLayout = findViewById<LinearLayout>(R.id.layout_dynamic_form)

                        findViewById<TextView>(R.id.item_form_title).text = textQuestion.formQuestion.title
                        val view = View.inflate(itemView.context, R.layout.item_form_edittext, null)
                        val editText = view.findViewById<EditText>(R.id.item_form_edit_text)

                        // When editing, the field is filled with the first saved result's comment,
                        // or left empty when there is none; otherwise the first option's text
                        // becomes a hint, so options[0] must exist.
                        if (textQuestion.isEditing) {
                            editText.setText(
                                textQuestion.formQuestion.result?.get(0)?.comment?.text.orEmpty()
                            )
                        } else {
                            editText.hint = textQuestion.formQuestion.options[0].text
                        }
                        // Added after the text is set, so the prefill does not reach
                        // TextQuestionWatcher.
                        editText.addTextChangedListener(TextQuestionWatcher(itemView.context, textQuestion, editText))
                        linearLayout.addView(view)
                    }
                    FormTypeEnum.RADIO_COMPONENT.type -> {
                        val radioQuestion = RadioQuestion(question, completed)
                        val linearLayout: LinearLayout = findViewById(R.id.layout_dynamic_form)
                        // The same list goes to every button's RadioClickListener and holds all
                        // buttons once the loop ends, before any click can happen.
                        val radioOptions = ArrayList<RadioButton>()
                        // RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so
                        // LinearLayout accepts it for the separators.
                        val item = RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.MATCH_PARENT,
                            resources.getDimension(R.dimen.splace_components).toInt()
                        )

                        findViewById<TextView>(R.id.item_form_title).text = radioQuestion.formQuestion.title
                        radioQuestion.formQuestion.options.forEachIndexed { i, _ ->
                            val inflater = LayoutInflater.from(itemView.context)
                            val radioGroupItem = inflater.inflate(R.layout.item_form_radiobutton, null, false)
                            val radioButton: RadioButton = radioGroupItem.findViewById(R.id.item_form_radiobutton)

                            radioButton.text = radioQuestion.formQuestion.options[i].text
                            // A generated id replaces the XML id and is unique per button, so
                            // findViewById with item_form_radiobutton no longer finds these
                            // buttons.
                            radioButton.id = View.generateViewId()

                            radioButton.setOnClickListener(RadioClickListener(radioOptions, radioQuestion, itemView.context))
                            // Only the checked-change listener is cleared; the click listener set
                            // above stays.
                            radioButton.setOnCheckedChangeListener(null)
                            radioOptions.add(radioButton)
                            linearLayout.addView(inflater.inflate(R.layout.item_separator, null, false), item)
                            linearLayout.addView(radioGroupItem)
                        }
                        // The selection is restored only after every button exists, so
                        // selectRadioButtons receives the full list.
                        radioQuestion.formQuestion.result?.let {
                            radioQuestion.selectRadioButtons(radioOptions, it)
                        }
                    }
                    else -> {
                        // For any other type no rows are added and the title is not set; the View
                        // created here is never attached.
                        View(itemView.context)
                    }
                }
            }
        }
    }

    /**
     * One row per question, in list order.
     */
    override fun getItemCount() = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // holder views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.component_form_dinamyc, parent, false)

        return QuestionViewHolder(view, completed, editable)
    }
}
