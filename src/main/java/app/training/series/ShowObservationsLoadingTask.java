/*
 * Runnable that puts a footer row into its loading state by hiding the result icon and showing the
 * progress bar. ObservationsResultTask works on the same two views to show the result.
 */
package app.training.series;

import android.view.View;

import com.proyecto.be24fit.R;

public final class ShowObservationsLoadingTask implements Runnable {
    public final FooterViewHolder holder;

    @Override
    public final void run() {
        FooterViewHolder viewHolder = this.holder;
        viewHolder.itemView.findViewById(R.id.iv_result_observations).setVisibility(View.GONE);
        viewHolder.itemView.findViewById(R.id.pb_updating_observations).setVisibility(View.VISIBLE);
    }

    public ShowObservationsLoadingTask(FooterViewHolder footerViewHolder) {
        this.holder = footerViewHolder;
    }
}
