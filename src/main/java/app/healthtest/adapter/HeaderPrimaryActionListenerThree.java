/*
 * Forwards any click on its view to the primary action of the listener stored in its tab header
 * test data.
 */
package app.healthtest.adapter;

import android.view.View;

import app.healthtest.header.TabHeaderTestData;

public final class HeaderPrimaryActionListenerThree implements View.OnClickListener {
    public final TabHeaderTestData headerData;

    public HeaderPrimaryActionListenerThree(TabHeaderTestData headerData) {
        this.headerData = headerData;
    }

    @Override
    public final void onClick(View it) {
        TabHeaderTestData tabHeaderTestData = headerData;
        // The listener is looked up at click time rather than stored here, so it must be non-null
        // before the first tap.
        tabHeaderTestData.listener.onPrimaryAction();
    }
}
