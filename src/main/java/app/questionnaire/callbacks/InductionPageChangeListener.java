/*
 * For every transformPage call, posts an InductionMeasurePagerRunnable for that page, so the
 * measuring runs on a later pass of the page's message queue instead of during the transform.
 * ViewPager2 calls this for each attached page as scrolling proceeds, so many posts can pile up.
 */
package app.questionnaire.callbacks;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.proyecto.be24fit.R;
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;

/**
 * Page transformer that resizes the pager to the height of each page.
 */
public final class InductionPageChangeListener implements ViewPager2.PageTransformer {
    public final InductionFormFragment fragment;

    public InductionPageChangeListener(InductionFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void transformPage(View page, float position) {
        ViewPager2 pager = (ViewPager2) this.fragment.findCachedView(R.id.induction_viewpager);
        page.post(new InductionMeasurePagerRunnable(page, pager));
    }
}
