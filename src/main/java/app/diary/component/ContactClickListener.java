/*
 * Handles the contact button shown when a member may not create a diet: each tap sends an app-wide
 * broadcast with the scroll-to-contact action and no extras, through the section view's context.
 */
package app.diary.component;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

public final class ContactClickListener implements View.OnClickListener {
    @NonNull
    public final DietComponent section;

    public ContactClickListener(@NonNull DietComponent section) {
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        DietComponent section = this.section;
        section.getViewComponent().getContext()
                .sendBroadcast(new Intent("com.Zaltalin.TgApp.SCROLL_TO_CONTACT"));
    }
}
