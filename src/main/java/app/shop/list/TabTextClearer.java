/*
 * Tab configuration strategy kept as one shared instance. It gives every tab empty text whatever
 * its position, so no tab shows a label.
 */
package app.shop.list;

import com.google.android.material.tabs.TabLayout;

import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy;

import kotlin.jvm.internal.Intrinsics;

public final class TabTextClearer implements TabConfigurationStrategy {
    public static final TabTextClearer instance = new TabTextClearer();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        int defaultIndex = ProductDetailViewHolder.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText("");
    }
}
