/*
 * Reacts to each search-result list for DalvoTixFragment. It sets the message under the search
 * field, then copies the results into the current AlreLiaAdapter's filter list, with the adapter's
 * expanded flag following whether the search field holds text.
 */
package app.dalvotix.args;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.be24fit.R;
import com.zalnerix.dalvotix.ui.fragment.DalvoTixFragment;

import app.alrelia.adapter.AlreLiaAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Applies search results to the existing adapter. It never creates an adapter, so results are
 * dropped until DalvoTixObserver has built one.
 */
public final class ResultsObserver implements Observer {
    public final /* synthetic */ DalvoTixFragment fragment;

    public /* synthetic */ ResultsObserver(DalvoTixFragment dalvoTixFragment) {
        this.fragment = dalvoTixFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DalvoTixFragment dalvoTixFragment = this.fragment;
        ArrayList arrayList = (ArrayList) obj;
        int i = DalvoTixFragment.stateFlags;
        Intrinsics.checkNotNullParameter(dalvoTixFragment, "this$0");

        // The no-results text needs both an empty list and non-empty search text. Any other case
        // hides tv_info_not_content, which also holds the no-content text DalvoTixObserver may
        // have shown. String.valueOf turns a null getText() into the string "null", which counts
        // as non-empty.
        if (arrayList.isEmpty() && String.valueOf(((TextInputEditText) dalvoTixFragment._$_findCachedViewById(R.id.et_virtual_classes)).getText()).length() > 0) {
            ((TextView) dalvoTixFragment._$_findCachedViewById(R.id.tv_info_not_content)).setText(dalvoTixFragment.getString(R.string.txt_search_without_results));
            ((TextView) dalvoTixFragment._$_findCachedViewById(R.id.tv_info_not_content)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) dalvoTixFragment._$_findCachedViewById(R.id.tv_info_not_content)).setVisibility(View.GONE);
        }
        // With no adapter yet, the message is still updated above, but the results go nowhere.
        AlreLiaAdapter alreLiaAdapter = dalvoTixFragment.adapter;
        if (alreLiaAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(arrayList, "list");
            // Example: with "yoga" typed, the length is 4, so expanded is true; with an empty
            // field the length is 0, so it is false.
            boolean z = true;
            if (String.valueOf(((TextInputEditText) dalvoTixFragment._$_findCachedViewById(R.id.et_virtual_classes)).getText()).length() <= 0) {
                z = false;
            }

            Intrinsics.checkNotNullParameter(arrayList, "filters");
            alreLiaAdapter.expanded = z;
            // notifyDataSetChanged carries no item detail, so after the list is refilled the
            // RecyclerView rebinds every row.
            alreLiaAdapter.getDalvoTixFilters().clear();
            alreLiaAdapter.getDalvoTixFilters().addAll(arrayList);
            alreLiaAdapter.notifyDataSetChanged();
        }
    }
}
