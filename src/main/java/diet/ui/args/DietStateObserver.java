/*
 * Reacts to each diet-generation state the fragment observes. On success it navigates to the diet
 * screen, but only when the current destination defines that action, because the navigation
 * controller throws if the action is missing there. On failure it hides the loading overlay and
 * shows a result dialog with the returned error message and a try-again button whose listener is
 * built around the fragment.
 */
package diet.ui.args;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;

import com.proyecto.be24fit.R;
import app.dialog.listeners.ResultDialogFragment;
import com.zalnerix.common.entities.api.diet.DietViewData;
import com.zalnerix.common.entities.api.diet.StateGenerationDiet;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.diet.ui.fragments.GenerateDietFragment;

import java.io.Serializable;

public final class DietStateObserver implements Observer {

    public final GenerateDietFragment fragment;

    public DietStateObserver(GenerateDietFragment generateDietFragment) {
        this.fragment = generateDietFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The observer is raw, so the value is cast; anything that is not a StateGenerationDiet
        // fails with ClassCastException, and a null value fails at getStatus.
        StateGenerationDiet stateGenerationDiet = (StateGenerationDiet) obj;
        GenerateDietFragment generateDietFragment = this.fragment;
        if (stateGenerationDiet.getStatus()) {
            NavController navController = generateDietFragment.navController;
            // Navigate only when the action is reachable from the current destination
            NavDestination currentDestination = navController.getCurrentDestination();
            if (currentDestination != null && currentDestination.getAction(R.id.action_to_dietFragment) != null) {
                Bundle bundle = new Bundle();
                // The dietDay argument is always null; the type checks only choose the Bundle
                // method that matches how DietViewData is declared, and if it is neither, the
                // bundle has no dietDay entry at all.
                if (Parcelable.class.isAssignableFrom(DietViewData.class)) {
                    bundle.putParcelable("dietDay", null);
                } else if (Serializable.class.isAssignableFrom(DietViewData.class)) {
                    bundle.putSerializable("dietDay", null);
                }
                navController.navigate(R.id.action_to_dietFragment, bundle, (NavOptions) null);
                return;
            }
            // A success with no matching action is ignored, and the loading overlay is left as it
            // is.
            return;
        }
        ((FrameLayout) generateDietFragment.findViewCached(R.id.frame_loading)).setVisibility(View.GONE);
        ResultData resultData = new ResultData();
        resultData.setTitle(generateDietFragment.getString(R.string.txt_ops));
        resultData.setSubtitle(generateDietFragment.getString(R.string.txt_something_didnt_go_well));
        resultData.setType(TypeResultScreen.DOUBLE_TEXT);
        resultData.setText1(generateDietFragment.getString(R.string.msg_impossible_to_perform_the_action));
        // The second text line carries the state's own error message beneath the generic
        // explanation.
        resultData.setText2(stateGenerationDiet.getErrorMessage());
        resultData.setTextButton1(generateDietFragment.getString(R.string.btn_txt_try_again));
        resultData.setLevel(LevelResultScreen.ERROR);
        resultData.setListener1(new GenerateDietFragmentListener(generateDietFragment));
        ResultDialogFragment resultDialogFragment = new ResultDialogFragment();
        resultDialogFragment.setResultData(resultData);
        resultDialogFragment.show(generateDietFragment.getChildFragmentManager(), "");
    }
}
