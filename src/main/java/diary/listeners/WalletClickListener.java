/*
 * On click, navigates MainDiaryFragment's NavController to R.id.nav_to_wallet, with no arguments
 * and no navigation options.
 */
package diary.listeners;

import android.view.View;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;
import com.zalnerix.diary.ui.MainDiaryFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WalletClickListener implements View.OnClickListener {
    public final MainDiaryFragment fragment;

    public WalletClickListener(MainDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MainDiaryFragment this$0 = this.fragment;
        int i = MainDiaryFragment.classInitTrigger;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NavController navController = this$0.navController;
        // A null navController leads to an UninitializedPropertyAccessException naming
        // "navController"; that call always throws, so the throw null after it is never reached.
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        navController.navigate(R.id.nav_to_wallet, null, null);
    }
}
