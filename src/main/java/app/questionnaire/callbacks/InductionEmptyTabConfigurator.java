/*
 * Supplies tab text for a TabLayoutMediator and ignores the position, so every page-indicator tab
 * is configured the same way.
 */
package app.questionnaire.callbacks;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gives every tab an empty title.
 */
public final class InductionEmptyTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    /**
     * One shared instance is enough because the strategy holds no state; InductionFormObserver
     * passes this instance to its mediator.
     */
    public static final InductionEmptyTabConfigurator INSTANCE = new InductionEmptyTabConfigurator();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        int defaultResult = InductionFormFragment.defaultResult;
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText("");
    }
}
