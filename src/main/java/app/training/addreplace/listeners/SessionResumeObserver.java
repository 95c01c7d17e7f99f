/*
 * Observes the session summary for the training sessions screen. Each update hides the loading
 * frame and stops the swipe-refresh spinner. A non-null summary builds and attaches a new
 * WorkoutSessionsAdapter and schedules a scroll to the current session after 500 ms. It also shows
 * the progress snackbar, at most once a day, after 300 ms, and fades the list in. A null summary
 * shows a generic error toast instead.
 */
package app.training.addreplace.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutResume;
import com.zalnerix.common.entities.api.training.sessions.SessionResume;
import com.zalnerix.training.trainingsession.fragment.SessionsTrainingFragment;

import app.core.coroutines.CoroutineUtils;

import app.util.FormatUtils;

import app.prefs.entries.InfoMessagePreferences;

import app.training.adapter2.WorkoutSessionsAdapter;

import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class SessionResumeObserver implements Observer<SessionResume> {
    public final SessionsTrainingFragment fragment;

    public SessionResumeObserver(SessionsTrainingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(SessionResume sessionResume) {
        Unit unit;
        SessionsTrainingFragment sessionsTrainingFragment = this.fragment;
        ((FrameLayout) sessionsTrainingFragment.findViewByIdCached(R.id.frame_loading)).setVisibility(View.GONE);
        ((SwipeRefreshLayout) sessionsTrainingFragment.findViewByIdCached(R.id.swipe_refresh_session_list)).setRefreshing(false);
        // unit is null only for a null summary, and that selects the toast at the end.
        if (sessionResume == null) {
            unit = null;
        } else {
            MemberWorkoutResume memberWorkoutResume = sessionResume.getMemberWorkoutResume();
            // The adapter is stored on the fragment so the delayed ScrollToCurrentRunnable can
            // read its first unfinished position.
            sessionsTrainingFragment.trainingAdapter = new WorkoutSessionsAdapter(memberWorkoutResume, sessionResume.getMemberWorkoutSessions(), sessionsTrainingFragment.itemClickListener, sessionsTrainingFragment.getSessionsViewModel().settingsRepository.getRegionalConfiguration().getDate());
            ((RecyclerView) sessionsTrainingFragment.findViewByIdCached(R.id.recycler_training_sessions)).setAdapter(sessionsTrainingFragment.trainingAdapter);
            new Handler(Looper.getMainLooper()).postDelayed(new ScrollToCurrentRunnable(sessionsTrainingFragment), 500);
            // The progress snackbar is shown at most once per day.
            try {
                // Any exception in this block, such as a failure to parse the stored date, skips
                // the snackbar step while the rest of the update still runs.
                InfoMessagePreferences infoMessagePreferences = sessionsTrainingFragment.getSessionsViewModel().infoMessagePreferences;
                // The stored value is the last day the snackbar was shown, in yyyy-MM-dd form. A
                // missing key gives the empty default, which counts as never shown.
                String string = infoMessagePreferences.preferences.getString(infoMessagePreferences.showSessionsPercentKey, "");
                if (string == null) {
                    string = "";
                }
                String str = string;
                boolean shownToday = false;
                if (str.length() != 0) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    // Both sides are parsed with the same day pattern, so both land on midnight in
                    // the default time zone and are equal only for the same calendar day.
                    shownToday = format.parse(str).getTime() == format.parse(format.format(Calendar.getInstance().getTime())).getTime();
                }
                if (!shownToday) {
                    InfoMessagePreferences infoMessagePreferences2 = sessionsTrainingFragment.getSessionsViewModel().infoMessagePreferences;
                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
                    // Today's date is saved before the percent is computed, so the day counts as
                    // shown even when the percent is 0 and no snackbar appears.
                    infoMessagePreferences2.preferences.edit().putString(infoMessagePreferences2.showSessionsPercentKey, today).apply();
                    // Example: 3 validated out of 8 total sessions gives 3 / 8 * 100 = 37.5 before
                    // rounding. The float cast keeps the fraction that integer division would
                    // drop.
                    float countValidatedSessions = ((float) memberWorkoutResume.getCountValidatedSessions()) / memberWorkoutResume.getCountTotalSessions() * 100;
                    int percent = CoroutineUtils.roundToInt(countValidatedSessions);
                    if (percent > 0) {
                        new Handler(Looper.getMainLooper()).postDelayed(new ProgressSnackbarRunnable(sessionsTrainingFragment, percent), 300);
                    }
                }
            } catch (Exception unused) {
            }
            RecyclerView recyclerView = (RecyclerView) sessionsTrainingFragment.findViewByIdCached(R.id.recycler_training_sessions);
            // The list is faded in after the snackbar logic, whatever happened in it.
            FormatUtils.startAnimationAndHide(recyclerView, "recycler_training_sessions", recyclerView, "view", R.anim.anim_fade_in, 0);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            Toast.makeText(sessionsTrainingFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
