/*
 * Calls onPageReset on the captured PageListener when clicked, the same call
 * PrimaryActionClickListener makes, so wiring either one gives the same result.
 */
package app.filter.actions;

import android.view.View;

import app.training.listeners.PageListener;

import kotlin.jvm.internal.Intrinsics;

public final class SecondaryActionClickListener implements View.OnClickListener {
    public final /* synthetic */ PageListener actions;

    public /* synthetic */ SecondaryActionClickListener(PageListener pageListener) {
        this.actions = pageListener;
    }

    @Override
    public final void onClick(View view) {
        PageListener pageListener = this.actions;
        Intrinsics.checkNotNullParameter(pageListener, "$actions");

        pageListener.onPageReset();
    }
}
