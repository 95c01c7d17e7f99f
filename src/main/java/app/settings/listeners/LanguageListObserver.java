/*
 * Receives the list of languages, hides the loader and binds the language RecyclerView. The view
 * is set to fixed size with a vertical LinearLayoutManager. A new LanguageAdapter is built from
 * the list and the fragment's view model. The adapter is kept in the fragment's languageAdapter,
 * which LanguageSaveButtonObserver later refreshes.
 */
package app.settings.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.settings.ui.ChangeLanguageFragment;

import java.util.ArrayList;

import app.common.livedata.DialogTimer;
import app.settings.ui.language.LanguageAdapter;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageListObserver implements Observer {
    public final ChangeLanguageFragment fragment;

    public LanguageListObserver(ChangeLanguageFragment changeLanguageFragment) {
        this.fragment = changeLanguageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ChangeLanguageFragment changeLanguageFragment = this.fragment;
        ArrayList arrayList = (ArrayList) obj;
        int requestCode = ChangeLanguageFragment.requestCode;
        Intrinsics.checkNotNullParameter(changeLanguageFragment, "this$0");
        DialogTimer dialogTimer = changeLanguageFragment.fragmentAdapter;
        if (dialogTimer != null) {
            // The loader is dismissed before the list is checked, so it closes even if the list is
            // null.
            dialogTimer.dismiss();
        }
        ((RecyclerView) changeLanguageFragment.findCachedView(R.id.recycler_language)).setHasFixedSize(true);
        ((RecyclerView) changeLanguageFragment.findCachedView(R.id.recycler_language)).setLayoutManager(new LinearLayoutManager(changeLanguageFragment.getContext(), 1, false));
        // A null list throws here, after the layout manager is set but before any adapter is
        // attached.
        Intrinsics.checkNotNullExpressionValue(arrayList, "it");
        // Each emission replaces the adapter instead of updating the old one. The field must be
        // set before the next line, which attaches it.
        changeLanguageFragment.languageAdapter = new LanguageAdapter(arrayList, changeLanguageFragment.getViewModel());
        ((RecyclerView) changeLanguageFragment.findCachedView(R.id.recycler_language)).setAdapter(changeLanguageFragment.languageAdapter);
    }
}
