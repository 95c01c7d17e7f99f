/*
 * Observer that turns a Boolean completion flag into the enabled state of the forward button. It
 * reads the loaded form from the fragment's view model to learn the page count and compares it
 * with the pager's current page.
 */
package app.questionnaire.callbacks;

import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper;
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment;

public final class FormCompletedObserver implements Observer {
    public final QuestionnaireFragment fragment;

    public FormCompletedObserver(QuestionnaireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        QuestionnaireFragment this$0 = fragment;
        Boolean bool = (Boolean) obj;
        int defaultResult = QuestionnaireFragment.defaultResult;
        FormMapper.CompleteForm completeForm = this$0.getQuestionnaireViewModel().getFormLiveData().getValue();
        // Before any form has loaded there is no page count, so the flag is dropped.
        if (completeForm != null) {
            int currentItem = ((ViewPager2) this$0.findCachedView(R.id.form_viewpager)).getCurrentItem();
            // The completion state only drives the forward button on the last page
            if (currentItem == completeForm.getPages().size() - 1) {
                Button btn_form_right = (Button) this$0.findCachedView(R.id.btn_form_right);
                btn_form_right.setEnabled(bool.booleanValue());
            }
        }
    }
}
