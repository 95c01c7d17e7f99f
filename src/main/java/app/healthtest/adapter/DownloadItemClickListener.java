/*
 * Reports the file of one download item to a unit selection listener whenever the view it is
 * attached to is clicked.
 */
package app.healthtest.adapter;

import android.view.View;

import com.zalnerix.common.entities.api.healthtest.DownloadTestDataItem;

public final class DownloadItemClickListener implements View.OnClickListener {
    public final UnitSelectionListener listener;
    public final DownloadTestDataItem resource;

    public DownloadItemClickListener(UnitSelectionListener listener, DownloadTestDataItem resource) {
        this.listener = listener;
        this.resource = resource;
    }

    @Override
    public final void onClick(View it) {
        UnitSelectionListener unitSelectionListener = listener;
        DownloadTestDataItem downloadTestDataItem = resource;
        // Only the item's file is handed on, so the listener never sees the rest of the download
        // item.
        unitSelectionListener.onUnitSelected(downloadTestDataItem.getFile());
    }
}
