/*
 * Click handler for the snackbar's understood button; like the close button, it only asks the held
 * activity to hide the snackbar and stores nothing.
 */
package app.healthtest.args;

import android.view.View;

import com.zalnerix.healthtest.ui.activities.HealthTestActivity;

public final class UnderstoodClickListener implements View.OnClickListener {
    public final HealthTestActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.hideSnackbar();
    }

    public UnderstoodClickListener(HealthTestActivity activity) {
        this.activity = activity;
    }
}
