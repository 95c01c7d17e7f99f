/*
 * Reacts to each PAR-Q test emission by hiding the loading frame. When data is present, it builds
 * one list with a HeaderTestData first and every question after it, wraps that list in a
 * ParQQuestionsAdapter on the PAR-Q recycler and passes the recycler to FormatUtils with the
 * fade-in animation. A null emission shows a long generic error toast instead.
 */
package healthtest.parq;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData;
import com.zalnerix.healthtest.ui.fragments.parq.ParQFragment;

import app.util.FormatUtils;
import app.healthtest.adapter.ParQQuestionsAdapter;
import app.healthtest.header.HeaderTestData;

import androidx.lifecycle.Observer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * The raw Observer interface means onChanged gets Object and casts it, so only PARQ11TestData or
 * null may be emitted.
 */
public final class ParQObserver implements Observer {
    public final ParQFragment fragment;

    @Override
    public final void onChanged(Object t) {
        ParQFragment fragment = this.fragment;
        PARQ11TestData data = (PARQ11TestData) t;
        int i2 = ParQFragment.defaultCode;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((FrameLayout) fragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
        // The loading frame is hidden before this test, so a failed load still removes the spinner
        // and then shows the error toast.
        if (data != null) {
            // Header first, followed by the questions; mask 8 leaves the line data argument at its default value
            ArrayList arrayList = CollectionsKt.arrayListOf(new Object[]{new HeaderTestData(fragment.viewModelDelegate.getValue().title, fragment, data.getListQuestion().isEmpty(), null)});
            arrayList.addAll(data.getListQuestion());
            ((RecyclerView) fragment.findCachedView(R.id.recycler_par_q)).setAdapter(new ParQQuestionsAdapter(arrayList));
            RecyclerView view = (RecyclerView) fragment.findCachedView(R.id.recycler_par_q);
            FormatUtils.startAnimationAndHide(view, "recycler_par_q", view, "view", R.anim.anim_fade_in, 0);
            // This return keeps the error toast for the null case only.
            return;
        }
        Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
    }

    public ParQObserver(ParQFragment fragment) {
        this.fragment = fragment;
    }
}
