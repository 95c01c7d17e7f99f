/*
 * Handles completion of a token request, which TokenSaveCallback starts when the Parse
 * installation has no device token. On success with a non-empty token, it stores the token through
 * the view model's repository, then launches ResultTokenLauncher in the view model's scope. Failed
 * tasks and null or empty tokens are dropped without any report.
 */
package app.push.token;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;

/**
 * Registers and stores the token delivered by a completed task.
 */
public final class TokenTaskListener implements OnCompleteListener {

    public final RegisterViewModel viewModel;

    public TokenTaskListener(RegisterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete(Task task) {
        RegisterViewModel registerViewModel = viewModel;
        Intrinsics.checkNotNullParameter(registerViewModel, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            // Read only after isSuccessful, since Task.getResult throws for a failed task.
            String token = (String) task.getResult();
            if (!(token == null || token.length() == 0)) {
                // Saved before the launcher runs, so the token is already stored when the
                // coroutine starts.
                registerViewModel.registerTokenRepository.saveDeviceToken(token);
                new ResultTokenLauncher(registerViewModel, token)
                        .invoke(ViewModelKt.getViewModelScope(registerViewModel));
            }
        }
    }
}
