package app.login.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.register.centers.CentersToRegister;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class implements an observer for the [SignUpFragment] that observes changes to a
 * [CentersToRegister] object.
 * It checks that the data is neither null nor empty, and if there is more than one center, it sets an onClickListener
 * to the "spinner_sign_up" text input and sets the visibility of "spinner_sign_up_dropdown" to View.GONE when data size is equal to 1.
 * The observer also sets the visibility of "frame_loading" to View.GONE and the visibility of "frame_content" to
 * View.VISIBLE.
 * If the data is null or empty, it displays a generic error message to the user using a Toast, sets the visibility
 * of "frame_loading" to View.GONE, and returns from the observer.
 */
public final class SignUpCentersObserver implements Observer {
    public final SignUpFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The fragment is held for the life of this observer, so it must be registered with a
        // lifecycle owner that does not outlive the fragment's views.
        SignUpFragment signUpFragment = this.fragment;
        CentersToRegister data = (CentersToRegister) obj;
        int i = SignUpFragment.DEFAULT_VALUE;

        Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
        // A null list and an empty list take the same error path; the content frame stays hidden
        // in that case.
        if (!(data == null || data.isEmpty())) {
            // With several centers the user must pick one through the selector, so selectedCenter
            // stays unset until a choice is made.
            if (data.size() > 1) {
                ((TextInputEditText) signUpFragment.findCachedView(R.id.spinner_sign_up)).setOnClickListener(new CenterSelectorClickListener(data, signUpFragment));
            } else {
                ((TextInputLayout) signUpFragment.findCachedView(R.id.spinner_sign_up_dropdown)).setVisibility(View.GONE);
                // With exactly one center the dropdown is hidden and that center is chosen
                // automatically.
                signUpFragment.selectedCenter = data.get(0);
            }
            ((FrameLayout) signUpFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
            ((LinearLayout) signUpFragment.findCachedView(R.id.frame_content)).setVisibility(View.VISIBLE);
            return;
        }
        // Only the loading frame is hidden here, so the screen shows neither loading nor content
        // after this error.
        Toast.makeText(signUpFragment.requireContext(), com.proyecto.be24fit.R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        ((FrameLayout) signUpFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
    }

    public SignUpCentersObserver(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }
}
