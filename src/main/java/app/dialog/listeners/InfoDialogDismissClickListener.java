/*
 * Click handler that only closes its info dialog, without notifying any finish listener.
 */
package app.dialog.listeners;

import android.view.View;

public final class InfoDialogDismissClickListener implements View.OnClickListener {
    public final InfoDialog owner;
    
    public InfoDialogDismissClickListener(InfoDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
