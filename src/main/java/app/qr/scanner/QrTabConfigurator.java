/*
 * Titles each tab from the activity's tab items: the tab at a given position gets the first
 * element of the Pair at that index. For example, position 1 takes getTabItems().get(1).getFirst()
 * as its text, which is cast to CharSequence.
 */
package app.qr.scanner;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zalnerix.qr.ui.QrActivity;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class QrTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final QrActivity activity;

    public QrTabConfigurator(QrActivity qrActivity) {
        this.activity = qrActivity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        QrActivity activity = this.activity;
        int defaultResult = QrActivity.defaultResult;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText((CharSequence) ((Pair) activity.getTabItems().get(position)).getFirst());
    }
}
