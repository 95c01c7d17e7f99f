/*
 * Click handler for the consent screen's accept button; it passes acceptance to the screen's view
 * model through acceptLOPD.
 */
package diet.ui.args;

import android.view.View;

import com.zalnerix.diet.ui.fragments.DietLOPDFragment;

import java.util.Objects;

import app.diet.viewmodel.DietLOPDViewModel;
import kotlin.jvm.internal.Intrinsics;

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
        // Throws a NullPointerException at once if the fragment returns no view model.
        Objects.requireNonNull(viewModel);

        viewModel.acceptLOPD();
    }
}
