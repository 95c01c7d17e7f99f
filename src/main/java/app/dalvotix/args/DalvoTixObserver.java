/*
 * Receives the loaded list for DalvoTixFragment. It first dismisses the DialogTimer held in
 * slideshow, then either shows the no-content message or hides it and installs a new
 * AlreLiaAdapter on the virtual-classes RecyclerView. The adapter it stores in the fragment's
 * adapter field is the one ResultsObserver later fills with search results.
 */
package app.dalvotix.args;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.dalvotix.ui.fragment.DalvoTixFragment;

import app.common.livedata.DialogTimer;

import app.alrelia.adapter.VideoListener;
import app.alrelia.adapter.AlreLiaAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DalvoTixObserver implements Observer {
    public final /* synthetic */ DalvoTixFragment fragment;

    public /* synthetic */ DalvoTixObserver(DalvoTixFragment dalvoTixFragment) {
        this.fragment = dalvoTixFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DalvoTixFragment dalvoTixFragment = this.fragment;
        ArrayList arrayList = (ArrayList) obj;
        int i = DalvoTixFragment.stateFlags;
        Intrinsics.checkNotNullParameter(dalvoTixFragment, "this$0");

        // The dialog is dismissed on both branches, so it is gone whether or not any content
        // follows.
        DialogTimer dialogTimer = dalvoTixFragment.slideshow;
        if (dialogTimer != null) {
            dialogTimer.dismiss();
        }

        // On an empty list, fragment.adapter and the RecyclerView keep whatever adapter they
        // already had; only the message text and its visibility change.
        if (arrayList.isEmpty()) {
            ((TextView) dalvoTixFragment._$_findCachedViewById(R.id.tv_info_not_content)).setText(dalvoTixFragment.getString(R.string.txt_not_content_virtual_classes));
            ((TextView) dalvoTixFragment._$_findCachedViewById(R.id.tv_info_not_content)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) dalvoTixFragment._$_findCachedViewById(R.id.tv_info_not_content)).setVisibility(View.GONE);
            Intrinsics.checkNotNullExpressionValue(arrayList, "list");
            // The new adapter gets the list as received, a new empty ArrayList, false and the
            // fragment's videoClickListener, and is stored on the fragment before it is attached.
            VideoListener videoListener = dalvoTixFragment.videoClickListener;
            // Each non-empty update builds a fresh adapter, which replaces any search state held
            // by ResultsObserver.
            dalvoTixFragment.adapter = new AlreLiaAdapter(arrayList, new ArrayList<>(), false, videoListener);
            ((RecyclerView) dalvoTixFragment._$_findCachedViewById(R.id.rv_groups_virtual_classes)).setAdapter(dalvoTixFragment.adapter);
        }
    }
}
