/*
 * Passes the template behind a clicked row of the ObsaLinAdapter to its delegate as
 * onTemplateSelected. The template is read from the adapter's filterList at position - 1. The
 * position is captured when the listener is built, so it can point past the end of the list if the
 * list shrinks afterwards.
 */
package app.training.adapter;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;

import kotlin.jvm.internal.Intrinsics;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final ObsaLinAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public ItemSelectClickListener(ObsaLinAdapter obsaLinAdapter, int position, RecyclerView.ViewHolder viewHolder) {
        this.adapter = obsaLinAdapter;
        this.position = position;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        ObsaLinAdapter obsaLinAdapter = this.adapter;
        int position = this.position;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(obsaLinAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        try {
            // Position 0 is the header row
            obsaLinAdapter.delegate.onTemplateSelected(obsaLinAdapter.filterList.get(position - 1).getFirst());
        } catch (IndexOutOfBoundsException e) {
            // A stale position, for instance after filterList was cleared by a reset, shows a
            // short error toast. The delegate is then told to dismiss the filter instead of
            // selecting anything.
            Toast.makeText(viewHolder.itemView.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
            obsaLinAdapter.delegate.onFilterDismissed();
        }
    }
}
