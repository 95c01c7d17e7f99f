package app.push.token;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.SaveCallback;

import g.g.b.u.t;

import kotlin.jvm.internal.Intrinsics;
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
                FirebaseMessaging instance;
                synchronized (FirebaseMessaging.class) {
                    instance = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
                }
                g.g.b.q.a.a tokenProvider = instance.b;
                Task task;
                // When a token provider is present it supplies the task, otherwise the token is
                // fetched on the instance's executor through a completion source.
                if (tokenProvider != null) {
                    task = tokenProvider.a();
                } else {
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
                    instance.h.execute(new t(instance, taskCompletionSource));
                    task = taskCompletionSource.a_4;
                }
                task.addOnCompleteListener(new TokenTaskListener(registerViewModel));
                return;
            }
            // Here the token is stored before registering, the reverse of the order in
            // TokenTaskListener.
            registerViewModel.tokenRepository.saveToken((String) objectRef.element);
            g.h.a.a.register((String) objectRef.element);
            g.k.a0.a.W(
                    f.o.a.v(registerViewModel),
                    null, null,
                    new TokenLauncher(registerViewModel, objectRef, null), 3, null);
            return;
        }
        parseException.printStackTrace();
    }
}
