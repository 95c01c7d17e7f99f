/*
 * Observer run when the form load finishes. It first hides the loading overlay. If a form arrived,
 * it builds the page adapter, wires the adapter into the pager together with a page-change
 * listener and a tab indicator, and reveals the buttons and content with animations. A null form
 * shows a generic error toast instead.
 */
package app.questionnaire.callbacks;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper;
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment;

import app.form.ui.FormPageAdapter;
import kotlin.Unit;

public final class FormLoadedObserver implements Observer {
    public final QuestionnaireFragment fragment;

    public FormLoadedObserver(QuestionnaireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        QuestionnaireFragment this$0 = fragment;
        FormMapper.CompleteForm completeForm = (FormMapper.CompleteForm) obj;
        int defaultResult = QuestionnaireFragment.defaultResult;
        FrameLayout frame_loading = (FrameLayout) this$0.findCachedView(R.id.frame_loading);
        // The overlay is hidden before the null check, so it goes away for both outcomes.
        frame_loading.setVisibility(View.GONE);
        // unit stays null unless the form branch runs, and the check after the branch uses it as
        // the flag for the error path.
        Unit unit = null;
        if (completeForm != null) {
            LinearLayout layout_buttons = (LinearLayout) this$0.findCachedView(R.id.layout_buttons);
            layout_buttons.startAnimation(AnimationUtils.loadAnimation(layout_buttons.getContext(), R.anim.anim_bottom_up));
            layout_buttons.setVisibility(View.VISIBLE);
            // The adapter is built from the form, false and the view model's question id, stored
            // in the fragment's field and then read back from that field for the pager.
            this$0.adapter = new FormPageAdapter(completeForm, false, this$0.getQuestionnaireViewModel().getQuestionId());
            ViewPager2 viewPager2 = (ViewPager2) this$0.findCachedView(R.id.form_viewpager);
            FormPageAdapter formPageAdapter = this$0.adapter;
            viewPager2.setAdapter(formPageAdapter);
            ViewPager2 pager = (ViewPager2) this$0.findCachedView(R.id.form_viewpager);
            // The listener is given the same form instance the adapter uses, and a new listener is
            // registered on each emission.
            QuestionnairePageChangeListener questionnairePageChangeListener = new QuestionnairePageChangeListener(this$0, completeForm);
            pager.registerOnPageChangeCallback(questionnairePageChangeListener);
            // The tab indicator is attached only when there is at least one page; an empty form
            // still gets an adapter on the pager.
            if (!completeForm.getPages().isEmpty()) {
                TabLayout page_indicator_form = (TabLayout) this$0.findCachedView(R.id.page_indicator_form);
                ViewPager2 form_viewpager = (ViewPager2) this$0.findCachedView(R.id.form_viewpager);
                new TabLayoutMediator(page_indicator_form, form_viewpager, QuestionnaireTabConfigurator.INSTANCE).attach();
            }
            ConstraintLayout frame_content = (ConstraintLayout) this$0.findCachedView(R.id.frame_content);
            frame_content.startAnimation(AnimationUtils.loadAnimation(frame_content.getContext(), R.anim.anim_fade_in));
            frame_content.setVisibility(View.VISIBLE);
            unit = Unit.INSTANCE;
        }
        // No form was delivered
        if (unit == null) {
            Toast.makeText(this$0.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
