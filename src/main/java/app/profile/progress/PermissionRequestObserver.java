/*
 * Handles the result of a multiple-permission request made from the main profile screen. When no
 * requested permission was denied, it opens the change-photo dialog with the fragment as its
 * action listener. When some were denied, it asks whether the system would still show a rationale
 * for storage write, storage read or camera. If none would, the refusal is treated as final and an
 * info dialog with settings and cancel buttons is shown, whose action is an AppSettingsLauncher.
 * Otherwise a single-button dialog explains the need again.
 */
package app.profile.progress;

import app.util.FormatUtils;
import app.dialog.listeners.DialogConfirmationData;
import app.dialog.listeners.DialogFactory;
import app.dialog.listeners.DialogConfirmationDataSingleButton;
import app.dialog.listeners.InfoDialogFragment;
import app.profile.dialogs.ChangePhotoDialogFragment;

import androidx.core.app.ActivityCompat;
import com.proyecto.be24fit.R;
import com.zalnerix.profile.ui.fragments.MainProfileFragment;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PermissionRequestObserver implements ActivityResultCallback<Map<String, Boolean>> {
    public final MainProfileFragment fragment;

    public PermissionRequestObserver(MainProfileFragment mainProfileFragment) {
        this.fragment = mainProfileFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Map<String, Boolean> value) {
        MainProfileFragment this$0 = this.fragment;
        Map<String, Boolean> result = (Map<String, Boolean>) value;
        int zero = MainProfileFragment.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "result");
        // Only entries whose value is FALSE are copied, so a null value does not count as denied.
        // An empty result map therefore lands in the granted branch.
        LinkedHashMap deniedPermissions = new LinkedHashMap();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (Intrinsics.areEqual(entry.getValue(), Boolean.FALSE)) {
                deniedPermissions.put(entry.getKey(), entry.getValue());
            }
        }
        if (deniedPermissions.isEmpty()) {
            Intrinsics.checkNotNullParameter(this$0, "actions");
            ChangePhotoDialogFragment changePhotoDialog = new ChangePhotoDialogFragment();
            // The fragment becomes the dialog's listener, so the dialog's positive and negative
            // buttons call back into it. It also keeps the dialog in its dialog field.
            changePhotoDialog.listener = this$0;
            this$0.dialog = changePhotoDialog;
            changePhotoDialog.show(this$0.getChildFragmentManager(), "CHANGE_PROFILE_PHOTO_DIALOG");
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this$0.requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") && !ActivityCompat.shouldShowRequestPermissionRationale(this$0.requireActivity(), "android.permission.READ_EXTERNAL_STORAGE") && !ActivityCompat.shouldShowRequestPermissionRationale(this$0.requireActivity(), "android.permission.CAMERA")) {
            // Reached when all three rationale checks return false. A permission that is already
            // granted also returns false, so with WRITE granted and CAMERA denied, the outcome
            // rests on the CAMERA check.
            String title = this$0.getString(R.string.txt_information_label);
            String message = this$0.getString(R.string.txt_force_permission_change_profile_picture);
            String settingsText = this$0.getString(R.string.btn_txt_settings);
            String cancelText = this$0.getString(R.string.btn_txt_cancel);
            AppSettingsLauncher launcher = new AppSettingsLauncher(this$0);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.txt_information_label)");
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.txt_f\u2026n_change_profile_picture)");
            DialogConfirmationData config = new DialogConfirmationData(title, message, cancelText, settingsText, launcher);
            InfoDialogFragment infoDialog = InfoDialogFragment.Companion.newInstance(config);
            infoDialog.show(this$0.getChildFragmentManager(), "INFO_FORCE_PERMISSION_DIALOG");
        } else {
            String title = this$0.getString(R.string.txt_information_label);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.txt_information_label)");
            String message = this$0.getString(R.string.txt_permission_change_profile_picture);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.txt_p\u2026n_change_profile_picture)");
            String okText = this$0.getString(R.string.txt_ok);
            // The single button's action goes to a ProfileFragmentCallback built on the same
            // fragment.
            ProfileFragmentCallback listener = new ProfileFragmentCallback(this$0);
            DialogConfirmationDataSingleButton params = new DialogConfirmationDataSingleButton(title, message, okText, listener);
            Intrinsics.checkNotNullParameter(params, "data");
            DialogFactory permissionDialog = DialogFactory.Companion.newInstance(params);
            permissionDialog.show(this$0.getChildFragmentManager(), "INFO_PERMISSION_DIALOG");
        }
    }
}
