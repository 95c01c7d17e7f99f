/*
 * Dismisses the snackbar when its understood button is tapped, leaving the preference untouched,
 * unlike NotShowMoreClickListener.
 */
package app.healthscore.ui.listeners;

import android.view.View;

import com.zalnerix.healthscore.ui.fragments.MainHealthScoreFragment;

public final class UnderstoodClickListener implements View.OnClickListener {
    public final MainHealthScoreFragment fragment;

    public UnderstoodClickListener(MainHealthScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.hideSnackbar();
    }
}
