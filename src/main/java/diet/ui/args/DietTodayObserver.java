/*
 * Decides where the consent screen goes once today's diet data arrives. Error codes 6004 and 6005
 * lead either to the diet-generation screen, when the navigation arguments ask for generation, or
 * to an info dialog saying there is no diet. Any other result goes to the diet screen with an
 * empty dietDay argument, and a null emission shows the no-diet dialog. Before each navigation the
 * code checks that the current destination defines the action, so an emission that arrives after
 * the screen has moved on is ignored rather than failing.
 */
package diet.ui.args;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.diet.DietViewData;
import com.zalnerix.common.entities.uimodel.diary.DietTodayData;
import com.zalnerix.diet.ui.fragments.DietLOPDFragment;

import java.io.Serializable;

import app.util.FormatUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DietTodayObserver implements Observer {
    public final DietLOPDFragment fragment;

    public DietTodayObserver(DietLOPDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DietLOPDFragment this$0 = this.fragment;
        DietTodayData myData = (DietTodayData) obj;
        int resultCode = DietLOPDFragment.resultCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        Unit unit = null;

        if (myData != null) {
            Integer codeError = myData.getCodeError();
            // The two codes are handled the same way; a null code or any other value takes the
            // diet-screen path.
            boolean isValid = (codeError != null && codeError == 6004) || (codeError != null && codeError == 6005);
            if (isValid) {
                // isValid is reused here to hold the generateDiet navigation argument.
                isValid = ((DietLOPDFragmentArgs) this$0.args.getValue()).getGenerateDiet();
                if (isValid) {
                    NavController navController = this$0.navController;
                    if (navController == null) {
                        // navController must be assigned before data arrives; otherwise this
                        // throws an uninitialized-property exception.
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(navController, "<this>");
                    NavDestination currentDestination = navController.getCurrentDestination();
                    if (currentDestination != null
                            && currentDestination.getAction(R.id.action_to_generate_diet) != null) {
                        navController.navigate(R.id.action_to_generate_diet, null, null);
                    }
                } else {
                    ((FrameLayout) this$0.getViewById(R.id.frame_loading)).setVisibility(View.GONE);
                    // The dialog path hides the loading frame first, because no navigation will
                    // take this screen away.
                    String notDiet = this$0.getString(R.string.txt_not_diet);
                    Intrinsics.checkNotNullExpressionValue(notDiet, "getString(R.string.txt_not_diet)");
                    this$0.showInfoDialog(notDiet, this$0.getString(R.string.txt_contract_diet_message));
                }
            } else {
                NavController navController2 = this$0.navController;
                if (navController2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(navController2, "<this>");
                NavDestination currentDestination2 = navController2.getCurrentDestination();
                if (currentDestination2 != null
                        && currentDestination2.getAction(R.id.action_to_dietFragment) != null) {
                    Bundle bundle = new Bundle();
                    Class<?> cls = DietViewData.class;
                    // DietViewData is tested for Parcelable first and Serializable second; either
                    // way null is stored under dietDay, and if it is neither the bundle gets no
                    // such key.
                    if (Parcelable.class.isAssignableFrom(cls)) {
                        bundle.putParcelable("dietDay", null);
                    } else if (Serializable.class.isAssignableFrom(cls)) {
                        bundle.putSerializable("dietDay", null);
                    }
                    navController2.navigate(R.id.action_to_dietFragment, bundle, null);
                }
            }
            // Set for every non-null emission, so the fallback below runs only when the data is
            // null.
            unit = Unit.INSTANCE;
        }

        if (unit == null) {
            ((FrameLayout) this$0.getViewById(R.id.frame_loading)).setVisibility(View.GONE);
            String notDiet = this$0.getString(R.string.txt_not_diet);
            Intrinsics.checkNotNullExpressionValue(notDiet, "getString(R.string.txt_not_diet)");
            this$0.showInfoDialog(notDiet, this$0.getString(R.string.txt_contract_diet_message));

        }
    }
}
