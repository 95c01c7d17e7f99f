/*
 * Resizes a ViewPager2 to fit one page. The page is measured at exactly its current width with an
 * unbounded height, and the measured height becomes the pager's layout height.
 */
package app.questionnaire.callbacks;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;

import kotlin.jvm.internal.Intrinsics;

public final class InductionMeasurePagerRunnable implements Runnable {
    public final ViewPager2 pager;
    public final View view;

    public InductionMeasurePagerRunnable(View view, ViewPager2 pager) {
        this.view = view;
        this.pager = pager;
    }

    @Override
    public final void run() {
        View view = this.view;
        ViewGroup pager = this.pager;
        int defaultResult = InductionFormFragment.defaultResult;
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(pager, "$pager");
        // The UNSPECIFIED height lets the content report its full natural height. For example, a
        // 300px-wide page holding 800px of content gives measuredHeight 800, which is then copied
        // into params.height. The width comes from getWidth, so the page must already be laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams params = pager.getLayoutParams();
        params.height = view.getMeasuredHeight();
        pager.setLayoutParams(params);
        pager.invalidate();
    }
}
