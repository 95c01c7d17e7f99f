/*
 * Builds the induction form screen from an observed CompleteForm. The loading layout is hidden
 * first in every case. A non-null form reveals the content layout and sets up the horizontal
 * ViewPager2 with a FormPageAdapter, a tab indicator with empty titles and a page transformer that
 * resizes the pager to each page. It then jumps to page 0 without animation. A null form leaves
 * the flow instead: it navigates home if inductionFragment is current, then finishes the activity.
 */
package app.questionnaire.callbacks;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.navigation.NavController;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper;
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;

import app.form.ui.FormPageAdapter;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDestination;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class InductionFormObserver implements Observer {
    public final InductionFormFragment fragment;

    public InductionFormObserver(InductionFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        InductionFormFragment fragment = this.fragment;
        FormMapper.CompleteForm it = (FormMapper.CompleteForm) value;
        int defaultResult = InductionFormFragment.defaultResult;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((FrameLayout) fragment.findCachedView(R.id.layout_loading)).setVisibility(View.GONE);
        // result only serves as a null or non-null marker: null selects the exit path below, and
        // Unit means the form was shown.
        Unit result;
        if (it == null) {
            result = null;
        } else {
            ((LinearLayout) fragment.findCachedView(R.id.layout_content_form)).setVisibility(View.VISIBLE);
            ((ViewPager2) fragment.findCachedView(R.id.induction_viewpager)).setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            ((ViewPager2) fragment.findCachedView(R.id.induction_viewpager)).setAdapter(new FormPageAdapter(it, true, 0));
            // The indicator is attached only when the form has pages. An empty form still gets its
            // adapter, but no mediator links the tabs to it.
            if (!it.getPages().isEmpty()) {
                new TabLayoutMediator((TabLayout) fragment.findCachedView(R.id.page_indicator_induction_form), (ViewPager2) fragment.findCachedView(R.id.induction_viewpager), InductionEmptyTabConfigurator.INSTANCE).attach();
            }
            ((ViewPager2) fragment.findCachedView(R.id.induction_viewpager)).setPageTransformer(new InductionPageChangeListener(fragment));
            ((ViewPager2) fragment.findCachedView(R.id.induction_viewpager)).setCurrentItem(0, false);
            result = Unit.INSTANCE;
        }
        if (result == null) {
            // navController must be assigned before a null form arrives; otherwise this throws the
            // uninitialized-property exception before any navigation happens.
            NavController navController = fragment.navController;
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            Intrinsics.checkNotNullParameter(navController, "<this>");
            NavDestination currentBackStackEntry = navController.getCurrentDestination();
            boolean atInductionFragment = false;
            if (currentBackStackEntry != null && R.id.inductionFragment == currentBackStackEntry.getId()) {
                atInductionFragment = true;
            }
            // The home navigation runs only from inductionFragment. finish still runs from any
            // destination and is skipped only when the fragment has no activity.
            if (atInductionFragment) {
                navController.navigate(R.id.homeActivity, null, null);
            }
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }
}
