/*
 * Links a checkbox to the free-text field in its questionnaire row. Checking the box enables the
 * row's edit text and turns its input box white. Unchecking clears the text, disables the field
 * and switches the box to the corporate text color. In both cases the question's result is rebuilt
 * with buildResponses, and a broadcast with the ACTIVATE_BUTTON_FINISH action is sent through the
 * captured context.
 */
package app.questionnaire.form;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.be24fit.R;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionnaireCheckChangedListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final EditableCheckboxQuestion adapter;
    public final View itemView;
    public final EditText editText;
    public final int position;

    public QuestionnaireCheckChangedListener(View itemView, EditableCheckboxQuestion checkboxQuestion, int position, EditText editText, Context context) {
        this.itemView = itemView;
        this.adapter = checkboxQuestion;
        this.position = position;
        this.editText = editText;
        this.context = context;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        View itemView = this.itemView;
        EditableCheckboxQuestion checkboxQuestion = this.adapter;
        int position = this.position;
        EditText editText = this.editText;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(checkboxQuestion, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        TextInputLayout textInputLayout = (TextInputLayout) itemView.findViewById(R.id.item_text_input_layout);
        // The color is resolved with the context of the item view stored at this position in
        // getItemViews, not with the listener's own context, so position must be a valid index
        // into that list.
        Context itemContext = checkboxQuestion.getItemViews().get(position).getContext();
        int color = R.color.white;
        if (!isChecked) {
            // Clearing happens before buildResponses below, so the result is rebuilt only after
            // this field has been emptied.
            editText.setText("");
            color = R.color.corporate_text_color;
        }
        textInputLayout.setBoxBackgroundColor(ContextCompat.getColor(itemContext, color));
        ((EditText) itemView.findViewById(R.id.item_form_edit_text)).setEnabled(isChecked);
        checkboxQuestion.getFormQuestion().setResult(checkboxQuestion.buildResponses());
        context.sendBroadcast(new Intent("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH"));
    }
}
