/*
 * Closes the info dialog, then calls onFinish on the OnFinishListener taken from the info data.
 * When that listener is null, the dialog is simply left closed.
 */
package app.dialog.listeners;

import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.InfoDataModel;

public final class InfoDialogClickListener implements View.OnClickListener  {
    public final InfoDialog owner;
    public final InfoDataModel infoData;
    
    public InfoDialogClickListener(InfoDialog owner, InfoDataModel infoData) {
        this.owner = owner;
        this.infoData = infoData; 
    }

    @Override
    public final void onClick(View view) {
        // The finish callback runs only after the dialog is gone.
        owner.dismiss();
        InfoDialog.OnFinishListener listener = infoData.getListener();
        if (listener != null) {
            listener.onFinish();
        }
    }
}
