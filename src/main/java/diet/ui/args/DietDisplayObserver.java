/*
 * Redraws the diet fragment's summary each time a new Diet is emitted.
 */
package diet.ui.args;

import androidx.lifecycle.Observer;

import com.zalnerix.common.entities.api.diet.Diet;
import com.zalnerix.diet.ui.fragments.DietFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DietDisplayObserver implements Observer {
    public final DietFragment fragment;

    public DietDisplayObserver(DietFragment dietFragment) {
        this.fragment = dietFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DietFragment dietFragment = this.fragment;
        Diet diet = (Diet) obj;
        int resultCode = DietFragment.resultCode;

        Intrinsics.checkNotNullParameter(dietFragment, "this$0");

        // A null emission fails here with a NullPointerException and never reaches the fragment.
        Intrinsics.checkNotNullExpressionValue(diet, "it");
        dietFragment.bindDietResume(diet);
    }
}
