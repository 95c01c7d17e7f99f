package app.training.adapter2;

import android.view.View;

/**
 * Passes the group's exercise and the entry's sessions to the listener's group handler.
 */
public final class ActionClickListener implements View.OnClickListener {

   public final SessionGroupItem owner;

   public ActionClickListener(SessionGroupItem owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {

      SessionGroupItem owner = this.owner;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
      owner.getListener().onGroupClick(owner.getExercise(), owner.getEntry().getSecond());
   }
}
