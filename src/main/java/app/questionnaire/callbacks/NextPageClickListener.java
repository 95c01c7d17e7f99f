/*
 * Click handler that advances the form pager by one page with animation, computing the target from
 * the pager's current item.
 */
package app.questionnaire.callbacks;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.proyecto.be24fit.R;
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment;

public final class NextPageClickListener implements View.OnClickListener {
    public final QuestionnaireFragment fragment;

    public NextPageClickListener(QuestionnaireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        QuestionnaireFragment this$0 = fragment;
        ViewPager2 viewPager2 = (ViewPager2) this$0.findCachedView(R.id.form_viewpager);
        // Example: from page 2 the target is 3; a target beyond the final page is clamped by
        // ViewPager2, so the final page stays in place.
        viewPager2.setCurrentItem(((ViewPager2) this$0.findCachedView(R.id.form_viewpager)).getCurrentItem() + 1, true);
    }
}
