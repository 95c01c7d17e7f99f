package app.login.ui;

import android.view.View;

import com.zalnerix.common.entities.api.register.centers.CentersToRegister;

import app.center.select.CenterSelectorFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * This is a click listener implementation for the center selector dropdown in the sign-up fragment.
 * When the dropdown is clicked, this listener will prompt the user to select a center from a list of
 * available centers.
 */
public final class CenterSelectorClickListener implements View.OnClickListener {
    /**
     * The same list that reached the observer is captured here; the selector gets a copy of its
     * items, made when clicked.
     */
    public final CentersToRegister centers;
    public final SignUpFragment fragment;

    @Override
    public final void onClick(View view) {
        CentersToRegister centersToRegister = this.centers;
        SignUpFragment signUpFragment = this.fragment;
        int i = SignUpFragment.DEFAULT_VALUE;

        Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(centersToRegister, "data");
        // The callback writes the chosen center back into this fragment.
        CenterPickerCallback centerPickerCallback = new CenterPickerCallback(signUpFragment);

        Intrinsics.checkNotNullParameter(centersToRegister, "listCenters");
        Intrinsics.checkNotNullParameter(centerPickerCallback, "listener");
        CenterSelectorFragment centerSelectorFragment = new CenterSelectorFragment();
        // Items are appended, so the selector must be freshly created on each click to avoid
        // duplicates.
        centerSelectorFragment.getCenters().addAll(centersToRegister);
        centerSelectorFragment.setCenterListener(centerPickerCallback);
        // The tag lets the fragment manager find the dialog, but nothing here stops two dialogs
        // opening on fast repeated clicks.
        centerSelectorFragment.show(signUpFragment.getParentFragmentManager(), "SIGN_UP_SELECTOR_CENTER");
    }

    public CenterSelectorClickListener(CentersToRegister centersToRegister, SignUpFragment signUpFragment) {
        this.centers = centersToRegister;
        this.fragment = signUpFragment;
    }
}
