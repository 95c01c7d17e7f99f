/*
 * Click handler that steps the form pager back one page with a smooth scroll, mirroring the
 * forward listeners.
 */
package app.questionnaire.callbacks;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.proyecto.be24fit.R;
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment;

public final class PreviousPageClickListener implements View.OnClickListener {
    public final QuestionnaireFragment fragment;

    public PreviousPageClickListener(QuestionnaireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        QuestionnaireFragment this$0 = fragment;
        int defaultResult = QuestionnaireFragment.defaultResult;
        ViewPager2 viewPager2 = (ViewPager2) this$0.findCachedView(R.id.form_viewpager);
        // From page 0 the target is -1, which ViewPager2 clamps to 0, so the first page stays
        // shown.
        viewPager2.setCurrentItem(((ViewPager2) this$0.findCachedView(R.id.form_viewpager)).getCurrentItem() - 1, true);
    }
}
