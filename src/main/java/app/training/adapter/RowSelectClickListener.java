/*
 * Passes the template at the bound position to the TemplateAdapter's delegate as
 * onTemplateSelected.
 */
package app.training.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RowSelectClickListener implements View.OnClickListener {
    public final TemplateAdapter adapter;
    public final int position;

    public RowSelectClickListener(TemplateAdapter templateAdapter, int position) {
        this.adapter = templateAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TemplateAdapter templateAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(templateAdapter, "this$0");
        // Unlike the header-based listeners, the position is used as the index directly, with no
        // offset, into the list held in the second half of the templates pair.
        templateAdapter.delegate.onTemplateSelected(templateAdapter.templates.getSecond().get(position));
    }
}
