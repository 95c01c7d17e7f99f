/*
 * Sends every click on its view to the secondary action of the listener held by its header test
 * data.
 */
package app.healthtest.adapter;

import android.view.View;

import app.healthtest.header.HeaderTestData;

public final class DataSecondaryActionListener implements View.OnClickListener {
    public final HeaderTestData data;

    public DataSecondaryActionListener(HeaderTestData data) {
        this.data = data;
    }

    @Override
    public final void onClick(View it) {
        HeaderTestData headerTestData = data;
        // The listener is read from the data on each click, so a null listener throws only when
        // the view is tapped.
        headerTestData.listener.onSecondaryAction();
    }
}
