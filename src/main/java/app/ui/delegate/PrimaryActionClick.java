/*
 * Click listener that forwards a tap to onPrimaryActionClick on the listener held by the given
 * CancelCallback; the clicked view is ignored.
 */
package app.ui.delegate;

import android.view.View;

public final class PrimaryActionClick implements View.OnClickListener {
    public final CancelCallback delegate;

    public PrimaryActionClick(CancelCallback cancelCallback) {
        this.delegate = cancelCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CancelCallback delegate = this.delegate;
        delegate.listener.onPrimaryActionClick();
    }
}
