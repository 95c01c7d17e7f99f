/*
 * Forwards a tap to the EditParamsModel's SerieActionListener by calling onAddSerie.
 */
package app.editparams;

import android.view.View;

import app.training.listeners.SerieActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class SerieDialogClickListener implements View.OnClickListener {
    public final EditParamsModel fragment;

    /**
     * Click listener que avisa al listener de la serie.
     * */
    @Override
    public final void onClick(View it) {
        EditParamsModel this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SerieActionListener serieActionListener = this$0.listener;
        // With no listener assigned, the tap is ignored. The listener is read at tap time, so one
        // set after construction is still used.
        if (serieActionListener != null) {
            serieActionListener.onAddSerie();
        }
    }

    public SerieDialogClickListener(EditParamsModel fragment) {
        this.fragment = fragment;
    }
}
