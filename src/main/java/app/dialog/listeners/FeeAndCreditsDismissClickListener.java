/*
 * Click handler that only closes the two-button fee and credits dialog it was built with, running
 * no callback.
 */
package app.dialog.listeners;

import android.view.View;

public final class FeeAndCreditsDismissClickListener implements View.OnClickListener {
    public final FeeAndCreditsTwoButtonDialog owner;
    
    public FeeAndCreditsDismissClickListener(FeeAndCreditsTwoButtonDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
