/*
 * When a value is posted, broadcasts whether a push notification is pending and then starts an ads
 * request. The pending flag comes from member preferences via the diary view model's settings
 * repository. If reading it throws NullPointerException, the flag stays false, and Crashlytics
 * records the exception together with the custom ID, the center ID and the center name as keys.
 * The broadcast carries the flag in the extra "THERE_NOTIFICATIONS". The ads request runs after
 * the broadcast on both paths.
 */
package diary.listeners;

import android.content.Context;
import android.content.Intent;

import com.proyecto.be24fit.R;
import com.zalnerix.diary.ui.MainDiaryFragment;
import app.diary.viewmodel.MainDiaryViewModel;
import app.diary.viewmodel.AdsViewModel;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationObserver implements androidx.lifecycle.Observer {
    public final MainDiaryFragment fragment;

    public NotificationObserver(MainDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        MainDiaryFragment this$0 = this.fragment;
        final Boolean response = (Boolean) t;
        int i = MainDiaryFragment.classInitTrigger;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // handler assumes an attached fragment.
        Context context = this$0.requireContext();
        Intent intent = new Intent("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION");
        MainDiaryViewModel diaryViewModel = this$0.getDiaryViewModel();
        Context requireContext = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Intrinsics.checkNotNullParameter(requireContext, "context");
        // Defaulting to false means the broadcast is still sent, reporting no pending
        // notification, when the lookup fails.
        boolean hasPushNotificationPending = false;
        try {
            // Catching NullPointerException covers any null link in the member preferences to
            // notifications chain.
            hasPushNotificationPending = diaryViewModel.settingsRepository.getMemberPreferences().getNotifications().getHasPushNotificationPending();
        } catch (NullPointerException ne) {
            String idTgCustom = requireContext.getString(R.string.idTgCustom);
            String idCenter = diaryViewModel.centersRepository.getSelectedCenterId();
            String centerName = diaryViewModel.centersRepository.getSelectedCenterName();
            diaryViewModel.settingsRepository.getMemberPreferences();
            // isNullData is always the string "false" here.
            String isNullData = String.valueOf(false);
            // The four pairs become the custom keys attached to the crash report.
            Map<String, String> dataResult = MapsKt.mapOf(new Pair[]{new Pair<>("idTgCustom", idTgCustom), new Pair<>("idCenter", idCenter), new Pair<>("centerName", centerName), new Pair<>("isNullData", isNullData)});
            Intrinsics.checkNotNullParameter(ne, "exception");
            com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
            com.google.firebase.crashlytics.CustomKeysAndValues.Builder data = new com.google.firebase.crashlytics.CustomKeysAndValues.Builder();
            for (Map.Entry<String, String> entry : dataResult.entrySet()) {
                data.putString(entry.getKey(), entry.getValue());
            }
            // Stores the diagnostic values as custom keys before the exception is recorded.
            crashlytics.setCustomKeys(data.build());
            // The exception is recorded without being rethrown, so execution continues to the
            // broadcast.
            crashlytics.recordException(ne);
        }
        intent.putExtra("THERE_NOTIFICATIONS", hasPushNotificationPending);
        context.sendBroadcast(intent);
        AdsViewModel promotionViewModel = this$0.getPreferencesViewModel();
        // Launches the ads request in the view model's scope.
        promotionViewModel.requestAds();
    }
}
