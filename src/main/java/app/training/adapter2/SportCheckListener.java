/*
 * Sport counterpart of ActivityCheckListener: the holder's check switch decides whether the
 * captured sport is added to or removed from the selected sports, then the delegate re-applies the
 * filters.
 */
package app.training.adapter2;

import android.view.View;

import com.zalnerix.common.entities.api.training.addreplace.Sport;

public final class SportCheckListener implements View.OnClickListener {

   public final ElementItemViewHolder owner;

   public final Sport sport;

   public SportCheckListener(ElementItemViewHolder owner, Sport sport) {
      this.owner = owner;
      this.sport = sport;
   }

   @Override
   public final void onClick(View view) {
      ElementItemViewHolder owner = this.owner;
      Sport sport = this.sport;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sport, "$sport");
      // Removing a sport that is not in the collection leaves it unchanged; what adding a
      // duplicate does depends on the collection type.
      if (owner.getCheckSwitch().isChecked()) {
         owner.getElementsSelected().getSportsSelected().add(sport);
      } else {
         owner.getElementsSelected().getSportsSelected().remove(sport);
      }
      // Called on every click so the filters reflect the updated sport selection.
      owner.getDelegate().onFiltersApplied();
   }
}
