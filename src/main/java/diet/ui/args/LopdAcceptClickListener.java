package diet.ui.args;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.zalnerix.diet.ui.fragments.DietLOPDFragment;

import java.util.Objects;

import app.core.coroutines.CoroutineUtils;
import app.main.diet.viewmodel.AcceptLopdCoroutine;
import app.diet.viewmodel.DietLOPDViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that accepts the data-consent terms through the view model.
 */
public final class LopdAcceptClickListener implements View.OnClickListener {
    public final DietLOPDFragment fragment;

    public LopdAcceptClickListener(DietLOPDFragment dietLOPDFragment) {
        this.fragment = dietLOPDFragment;
    }

    @Override
    public final void onClick(View view) {
        DietLOPDFragment dietLOPDFragment = this.fragment;
        int resultCode = DietLOPDFragment.resultCode;

        Intrinsics.checkNotNullParameter(dietLOPDFragment, "this$0");
        DietLOPDViewModel viewModel = dietLOPDFragment.myViewModel();
        Objects.requireNonNull(viewModel);

        // Runs in the view model scope, so the accept request is cancelled if the view model is
        // cleared.
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                new AcceptLopdCoroutine(viewModel, null), 3, null);
    }
}
