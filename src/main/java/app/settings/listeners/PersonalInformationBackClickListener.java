/*
 * Closes the personal information settings screen by forwarding the click to the hosting
 * activity's onBackPressed, which applies the same handling as the system back key, including any
 * registered back callbacks.
 */
package app.settings.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.settings.ui.PersonalInformationSettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalInformationBackClickListener implements View.OnClickListener {
    public final PersonalInformationSettingsFragment fragment;

    public PersonalInformationBackClickListener(PersonalInformationSettingsFragment personalInformationSettingsFragment) {
        this.fragment = personalInformationSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PersonalInformationSettingsFragment personalInformationSettingsFragment = this.fragment;
        int i = PersonalInformationSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(personalInformationSettingsFragment, "this$0");
        // getActivity is null after the fragment detaches; the click is then ignored rather than
        // dereferenced.
        ComponentActivity activity = personalInformationSettingsFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
