package app.push.token;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.SaveCallback;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Ref;

/**
 * After the Parse installation is saved, registers its device token,
 * or asks Firebase for a token when the installation has none.
 */
public final class TokenSaveCallback implements SaveCallback {

    public final RegisterViewModel viewModel;

    public TokenSaveCallback(RegisterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void done(ParseException parseException) {
        RegisterViewModel registerViewModel = viewModel;
        Intrinsics.checkNotNullParameter(registerViewModel, "this$0");
        // A failed installation save only prints the stack trace, and no token is fetched.
        if (parseException == null) {
            // The token is kept in a Ref so the launched coroutine can read it.
            Ref.ObjectRef objectRef = new Ref.ObjectRef();
            String deviceToken = ParseInstallation.getCurrentInstallation().getString("deviceToken");
            objectRef.element = deviceToken;
            // Only an empty or missing installation token leads to asking Firebase;
            // TokenTaskListener then does the registering.
            if (deviceToken == null || deviceToken.length() == 0) {
                Task task = FirebaseMessaging.getInstance().getToken();
                task.addOnCompleteListener(new TokenTaskListener(registerViewModel));
                return;
            }
            // The token is stored before registering, as in TokenTaskListener; the unidentified
            // push SDK registration (g.h.a.a, no artifact) is left out.
            registerViewModel.registerTokenRepository.saveDeviceToken((String) objectRef.element);
            new RegisterParseLauncher(registerViewModel, objectRef)
                    .invoke(ViewModelKt.getViewModelScope(registerViewModel));
            return;
        }
        parseException.printStackTrace();
    }
}
