/*
 * Observes a Boolean that enables or disables the language save button. On each emission it also
 * redraws every row of the language list.
 */
package app.settings.listeners;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.settings.ui.ChangeLanguageFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageSaveButtonObserver implements Observer {
    public final ChangeLanguageFragment fragment;

    public LanguageSaveButtonObserver(ChangeLanguageFragment changeLanguageFragment) {
        this.fragment = changeLanguageFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ChangeLanguageFragment changeLanguageFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int requestCode = ChangeLanguageFragment.requestCode;
        Intrinsics.checkNotNullParameter(changeLanguageFragment, "this$0");
        Button button = (Button) changeLanguageFragment.findCachedView(R.id.bt_save_language);
        // A null value throws before the button state changes.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        button.setEnabled(bool.booleanValue());
        RecyclerView.Adapter adapter = changeLanguageFragment.languageAdapter;
        // languageAdapter stays null until LanguageListObserver has bound a list, so an emission
        // before that only updates the button.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
