/*
 * Item click handler that stores the clicked list position in the fragment's selectedInches, then
 * has the fragment re-evaluate its save button.
 */
package app.settings.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalnerix.settings.ui.BasculeConfigFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BasculeFirstItemClickListener implements AdapterView.OnItemClickListener {
    public final BasculeConfigFragment fragment;

    public BasculeFirstItemClickListener(BasculeConfigFragment basculeConfigFragment) {
        this.fragment = basculeConfigFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        BasculeConfigFragment basculeConfigFragment = this.fragment;
        int requestCode = BasculeConfigFragment.requestCode;
        Intrinsics.checkNotNullParameter(basculeConfigFragment, "this$0");
        // This is the zero-based position, not the item's value, so the first entry is stored as
        // 0.
        basculeConfigFragment.selectedInches = position;
        // Must run after the assignment so the button state is computed from the new selection.
        basculeConfigFragment.updateSaveButtonState();
    }
}
