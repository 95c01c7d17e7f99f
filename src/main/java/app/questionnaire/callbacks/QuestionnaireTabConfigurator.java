/*
 * Tab strategy for a TabLayoutMediator on the questionnaire screen; it ignores the position, so
 * every tab gets identical configuration.
 */
package app.questionnaire.callbacks;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gives every tab an empty title.
 */
public final class QuestionnaireTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    /**
     * The strategy holds no state, so this single shared INSTANCE can serve every mediator that
     * needs it.
     */
    public static final QuestionnaireTabConfigurator INSTANCE = new QuestionnaireTabConfigurator();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        int defaultResult = QuestionnaireFragment.defaultResult;
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText("");
    }
}
