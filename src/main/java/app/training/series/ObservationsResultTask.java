/*
 * Runnable that ends the observations update on a footer row and shows the outcome. On success the
 * result icon is shown. On failure the icon stays hidden and a short generic error toast appears.
 */
package app.training.series;

import android.view.View;
import android.widget.Toast;

import com.proyecto.be24fit.R;

public final class ObservationsResultTask implements Runnable {
    public final FooterViewHolder holder;
    public final boolean success;

    @Override
    public final void run() {
        FooterViewHolder viewHolder = this.holder;
        boolean success = this.success;
        // The progress bar is hidden on both paths, before the branch.
        viewHolder.itemView.findViewById(R.id.pb_updating_observations).setVisibility(View.GONE);
        if (success) {
            viewHolder.itemView.findViewById(R.id.iv_result_observations).setVisibility(View.VISIBLE);
            // The early return keeps the success path from hiding the icon again or showing the
            // error toast.
            return;
        }
        viewHolder.itemView.findViewById(R.id.iv_result_observations).setVisibility(View.GONE);
        Toast.makeText(viewHolder.itemView.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
    }

    public ObservationsResultTask(FooterViewHolder footerViewHolder, boolean success) {
        this.holder = footerViewHolder;
        this.success = success;
    }
}
