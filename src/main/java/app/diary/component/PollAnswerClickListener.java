/*
 * Makes a poll's answer rows behave as one radio group and reports the pick. A tap on answer i
 * checks its radio button and unchecks the rest. For answers of type 1, it enables the text field
 * only on the tapped row, clears text and recolors those rows. It then asks the holder for the
 * checked answer and broadcasts it.
 */
package app.diary.component;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer;

public final class PollAnswerClickListener implements View.OnClickListener {
    public final PollQuestion holder;
    public final int i;
    public final EditText editText;
    public final Context context;

    public PollAnswerClickListener(PollQuestion holder, int i, EditText editText, Context context) {
        this.holder = holder;
        this.i = i;
        this.editText = editText;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        PollQuestion holder = this.holder;
        int i_selected = this.i;
        EditText editText = this.editText;
        Context context = this.context;

        int i_temp = 0;
        int length = holder.answerViews.size();
        // Row views and the question's answers are paired by index, so both lists must have the
        // same length and order.
        for (i_temp = 0; i_temp < length; i_temp++) {
            RadioButton radioButton = holder.answerViews.get(i_temp).findViewById(R.id.item_poll_radio_button);
            radioButton.setChecked(i_temp == i_selected);

            if (holder.question.getAnswers().get(i_temp).getType() == 1) {
                holder.answerViews.get(i_temp).findViewById(R.id.item_poll_edit_text).setEnabled(i_temp == i_selected);

                if (i_temp != i_selected) {
                    // Clears the EditText given to the constructor, not the row's own field, each
                    // time a type-1 row other than the selected one is visited.
                    editText.setText("");
                }

                TextInputLayout textInputLayout = holder.answerViews.get(i_temp).findViewById(R.id.item_text_input_layout);
                Context context2 = holder.answerViews.get(i_temp).getContext();
                textInputLayout.setBoxBackgroundColor(ContextCompat.getColor(context2, i_temp == i_selected ? R.color.white : R.color.corporate_text_color));
            }
        }

        QuestionAndAnswer selectedAnswer = holder.findCheckedAnswer();
        // When findCheckedAnswer returns null no broadcast is sent; otherwise the answer travels
        // as the "POLL_ANSWERS" extra.
        if (selectedAnswer != null) {
            Intent intent = new Intent("com.Zaltalin.TgApp.CHECK_POLL");
            intent.putExtra("POLL_ANSWERS", selectedAnswer);
            context.sendBroadcast(intent);
        }
    }
}
