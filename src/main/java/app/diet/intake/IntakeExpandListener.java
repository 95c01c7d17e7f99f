package app.diet.intake;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.diet.Intake;

import app.animation.CallbackHideAnimationListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles the details section of one intake row, animating it and the arrow, and records expanded
 * ids in the adapter.
 */
public final class IntakeExpandListener implements View.OnClickListener {
    public final IntakeViewHolder holder;

    public final IntakeAdapter adapter;

    public final int position;

    public IntakeExpandListener(IntakeViewHolder holder, IntakeAdapter adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        IntakeViewHolder intakeViewHolder = this.holder;
        IntakeAdapter intakeAdapter = this.adapter;
        // The position is fixed when the listener is created, so the row must be rebound when
        // items move.
        int position = this.position;
        Intrinsics.checkNotNullParameter(intakeViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(intakeAdapter, "this$0");
        View itemView = intakeViewHolder.itemView;
        LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.ly_item_intake_content);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_item_intake_arrow);
        // A shown section is collapsed and a hidden one expanded.
        if (linearLayout.getVisibility() == View.VISIBLE) {
            // The id is removed as a boxed Integer so the collection drops it by value, not by
            // index.
            intakeAdapter.getSelectedIds().remove(Integer.valueOf(intakeAdapter.getIntakeList().get(position).getIdIntake()));
            Intrinsics.checkNotNullExpressionValue(linearLayout, "lyContent");
            IntakeLayoutClearer callback = new IntakeLayoutClearer(linearLayout);
            Intrinsics.checkNotNullParameter(linearLayout, "view");
            Animation loadAnimation = AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_out);
            // The section is hidden by the callback at the end of the fade, so it stays visible
            // while fading out.
            loadAnimation.setAnimationListener(new CallbackHideAnimationListener(callback, linearLayout));
            linearLayout.startAnimation(loadAnimation);
            Intrinsics.checkNotNullExpressionValue(imageView, "arrow");
            Intrinsics.checkNotNullParameter(imageView, "view");
            Animation loadAnimation2 = AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_left);
            imageView.startAnimation(loadAnimation2);
            return;
        }
        // Expanded ids are kept so rebinding can restore the open state after recycling.
        intakeAdapter.getSelectedIds().add(Integer.valueOf(intakeAdapter.getIntakeList().get(position).getIdIntake()));
        Intrinsics.checkNotNullExpressionValue(linearLayout, "lyContent");
        Object obj = intakeAdapter.getIntakeList().get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "intakeList[position]");
        Intake intake = (Intake) obj;
        // Details are bound just before showing, so they reflect the intake at the moment of
        // expanding.
        intakeViewHolder.fillDetails(linearLayout, intake, intakeAdapter.getEditable(), intakeAdapter.getListener());
        Intrinsics.checkNotNullParameter(linearLayout, "view");
        Animation loadAnimation3 = AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_in);
        linearLayout.startAnimation(loadAnimation3);
        // The section is made visible at once so the fade-in can be seen.
        linearLayout.setVisibility(View.VISIBLE);
        Intrinsics.checkNotNullExpressionValue(imageView, "arrow");
        Intrinsics.checkNotNullParameter(imageView, "view");
        Animation loadAnimation4 = AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_right);
        imageView.startAnimation(loadAnimation4);
    }
}
