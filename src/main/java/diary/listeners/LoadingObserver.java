/*
 * Whatever boolean is posted, hides MainDiaryFragment's loading overlay and then sets up its
 * controllers. The outcome is the same for true and false.
 */
package diary.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.proyecto.be24fit.R;
import com.zalnerix.diary.ui.MainDiaryFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingObserver implements androidx.lifecycle.Observer {
    public final MainDiaryFragment fragment;

    public LoadingObserver(MainDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        MainDiaryFragment this$0 = this.fragment;
        final Boolean response = (Boolean) t;
        int i = MainDiaryFragment.classInitTrigger;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((FrameLayout) this$0.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
        this$0.setupControllers();
    }
}
