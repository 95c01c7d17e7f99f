/*
 * Handles the result of an ads request for MainDiaryFragment. A non-null AdsData is shown in an
 * AdsDialogFragment wired to the fragment's selectionListener. A null value means no ad, and the
 * flow moves on. If the member's settings allow polls, a poll request is started; otherwise the
 * loading overlay is hidden and the controllers are set up.
 */
package diary.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.proyecto.be24fit.R;
import app.dialog.listeners.AdsDialogFragment;
import com.zalnerix.common.entities.api.AdsData;
import com.zalnerix.diary.ui.MainDiaryFragment;
import app.diary.viewmodel.PollsViewModel;

import app.prefs.entries.SettingsPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class AdsObserver implements androidx.lifecycle.Observer {
    public final MainDiaryFragment fragment;

    public AdsObserver(MainDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        MainDiaryFragment this$0 = this.fragment;
        final AdsData response = (AdsData) t;
        int i = MainDiaryFragment.classInitTrigger;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only the ad branch and the no-poll branch hide the overlay; when a poll is requested it
        // stays visible while that request runs.
        if (response != null) {
            ((FrameLayout) this$0.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
            AdsDialogFragment.CommercialAdListener listener = this$0.selectionListener;
            Intrinsics.checkNotNullParameter(response, "adsData");
            // Both checks throw NullPointerException before the dialog is built if the ad data or
            // the fragment's selectionListener is null.
            Intrinsics.checkNotNullParameter(listener, "listener");
            AdsDialogFragment dialog = new AdsDialogFragment();
            // Listener and data are assigned straight to the dialog's fields rather than passed as
            // arguments.
            dialog.listener = listener;
            dialog.adsData = response;
            dialog.show(this$0.getChildFragmentManager(), "CommercialDialog");
        } else {
            // The poll permission is read from the settings preferences owned by the
            // pollsRepository of the dashboard view model.
            SettingsPreferences preferences = this$0.getDashboardViewModel().pollsRepository.settingsPreferences;
            if (preferences.getMemberPermissionWantPolls()) {
                PollsViewModel pollsViewModel = this$0.getDashboardViewModel();
                // Launches the poll request in the view model's scope.
                pollsViewModel.requestPoll();
            } else {
                ((FrameLayout) this$0.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                this$0.setupControllers();
            }
        }
    }
}
