/*
 * Shows each String emitted for the personal information screen as a short toast built from the
 * fragment's context.
 */
package app.settings.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalnerix.settings.ui.PersonalInformationSettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalInformationToastObserver implements Observer {
    public final PersonalInformationSettingsFragment fragment;

    public PersonalInformationToastObserver(PersonalInformationSettingsFragment personalInformationSettingsFragment) {
        this.fragment = personalInformationSettingsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PersonalInformationSettingsFragment personalInformationSettingsFragment = this.fragment;
        // The cast lets null through and rejects any non-String value with ClassCastException
        // before a toast is built.
        String str = (String) obj;
        int i = PersonalInformationSettingsFragment.defaultValue;
        // Throws NullPointerException if the observer was created with a null fragment.
        Intrinsics.checkNotNullParameter(personalInformationSettingsFragment, "this$0");
        // A null context here, after the fragment detaches, is passed to Toast as is.
        Toast.makeText(personalInformationSettingsFragment.getContext(), str, Toast.LENGTH_SHORT).show();
    }
}
