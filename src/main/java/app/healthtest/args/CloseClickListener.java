/*
 * Click handler for the snackbar's close button; it only asks the held activity to hide the
 * snackbar and stores no preference.
 */
package app.healthtest.args;

import android.view.View;

import com.zalnerix.healthtest.ui.activities.HealthTestActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final HealthTestActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.hideSnackbar();
    }

    public CloseClickListener(HealthTestActivity activity) {
        this.activity = activity;
    }
}
