/*
 * Expands or collapses the detail content of one row in the booking detail list, with a fade and
 * an arrow rotation. The content view's visibility is the only state: VISIBLE counts as expanded
 * and anything else as collapsed. Collapsing only starts a fade-out with a
 * CallbackHideAnimationListener attached and does not change visibility itself. Expanding sets
 * VISIBLE at once.
 */
package app.ui.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;

import app.animation.CallbackHideAnimationListener;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleDetailClickListener implements View.OnClickListener {
    /**
     * The row's holder. Its item view is searched on each click rather than keeping references to
     * the inner views.
     */
    public final BookingDetailViewHolder holder;

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // If the item layout lacks this id, the lookup gives null and getVisibility below throws.
        LinearLayout linearLayout = (LinearLayout) holder.itemView.findViewById(R.id.ly_booking_detail_content);
        {
            // Collapse when expanded, expand otherwise, rotating the arrow accordingly
            if (linearLayout.getVisibility() == View.VISIBLE) {
                Intrinsics.checkNotNullExpressionValue(linearLayout, "viewContent");
                Intrinsics.checkNotNullParameter(linearLayout, "view");
                {
                    Animation animation = AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_out);
                    {
                        // Visibility is left untouched here. Until something else hides the
                        // content, a second tap during the fade still sees VISIBLE and starts
                        // another fade-out.
                        animation.setAnimationListener(new CallbackHideAnimationListener(null, linearLayout));
                        linearLayout.startAnimation(animation);
                    }
                }
                {
                    View findViewById = holder.itemView.findViewById(R.id.iv_booking_detail_arrow);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "holder.itemView.findView….iv_booking_detail_arrow)");
                    ImageView imageView = (ImageView) findViewById;
                    Intrinsics.checkNotNullParameter(imageView, "view");
                    imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_left));
                }
            } else {
                Intrinsics.checkNotNullExpressionValue(linearLayout, "viewContent");
                Intrinsics.checkNotNullParameter(linearLayout, "view");
                {
                    linearLayout.startAnimation(AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_in));
                    // Unlike collapsing, expanding sets VISIBLE right after starting the fade-in,
                    // so a tap straight after reads the row as expanded and collapses it again.
                    linearLayout.setVisibility(View.VISIBLE);
                    View findViewById = holder.itemView.findViewById(R.id.iv_booking_detail_arrow);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "holder.itemView.findView….iv_booking_detail_arrow)");
                    ImageView imageView = (ImageView) findViewById;
                    Intrinsics.checkNotNullParameter(imageView, "view");
                    imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_right));
                }
            }
        }
    }

    public ToggleDetailClickListener(BookingDetailViewHolder holder) {
        this.holder = holder;
    }
}
