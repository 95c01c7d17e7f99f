/*
 * On click, navigates the fragment's NavController to R.id.nav_to_qr, with no arguments and no
 * navigation options.
 */
package diary.listeners;

import android.view.View;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;
import com.zalnerix.diary.ui.MainDiaryFragment;

import kotlin.jvm.internal.Intrinsics;

public final class QrClickListener implements View.OnClickListener {
    public final MainDiaryFragment fragment;

    public QrClickListener(MainDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MainDiaryFragment this$0 = this.fragment;
        int i = MainDiaryFragment.classInitTrigger;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NavController navController = this$0.navController;
        // An unassigned navController makes the Kotlin runtime throw
        // UninitializedPropertyAccessException naming the property. That call always throws, so
        // the next line never runs.
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        navController.navigate(R.id.nav_to_qr, null, null);
    }
}
