/*
 * Keeps the holder's selected-activities collection in step with its check switch. On click, the
 * bound activity is added when the switch is checked and removed when it is not, then the delegate
 * is told the filters changed.
 */
package app.training.adapter2;

import android.view.View;

import com.zalnerix.common.entities.api.training.addreplace.Activity;

public final class ActivityCheckListener implements View.OnClickListener {

   public final ElementItemViewHolder owner;

   public final Activity activity;

   public ActivityCheckListener(ElementItemViewHolder owner, Activity activity) {
      this.owner = owner;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {

      ElementItemViewHolder owner = this.owner;
      Activity activity = this.activity;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
      // Add or remove depends only on the switch state at click time, so repeated clicks in the
      // same state repeat the same operation.
      if (owner.getCheckSwitch().isChecked()) {
         owner.getElementsSelected().getActivitiesSelected().add(activity);
      } else {
         owner.getElementsSelected().getActivitiesSelected().remove(activity);
      }
      // The delegate is notified after every click, whether or not the selection actually changed.
      owner.getDelegate().onFiltersApplied();
   }
}
