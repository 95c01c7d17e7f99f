/*
 * Renders the diary screen's training card from the first plan result, a Pair of a DiaryItemAction
 * and optional WorkoutResumeData. Any action other than IS_VALID removes the TRAINING component. A
 * valid pair with routine data fills the progress card, loads the goal images with Glide and makes
 * the card open training. A valid pair without data shows the empty-state layout, whose content
 * depends on a center permission: with it, an assign button wired to FreeTrainingClickListener
 * appears; without it, that button is hidden and the text only points to the coach. Every view is
 * looked up under the host's viewComponent, which must be set first.
 */
package app.diary.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.home.WorkoutResumeData;
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum;
import com.zalnerix.diary.ui.MainDiaryFragment;

import app.common.livedata.ImageSignatureLoader;
import diary.model.DiaryItemAction;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AutoAssignRoutineObserver implements Observer {
    /**
     * Training component supplying the view model, view root, fragment, settings and
     * NavController; it is also passed to both click listeners installed here.
     */
    public final TrainingComponent host;

    public AutoAssignRoutineObserver(TrainingComponent trainingComponent) {
        this.host = trainingComponent;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object result) {
        final TrainingComponent this$0 = this.host;
        // The emitted value must be a non-null Pair, since getFirst() is called on it below
        // without a check.
        Pair data = (Pair) result;
        // The host is checked before any use, so a null host fails immediately rather than partway
        // through the view updates.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // only the first result is handled
        this$0.getTrainingPlanViewModel().getPlanState().removeObserver(this$0.getTrainingPlanData());
        View view = this$0.viewComponent;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
            throw null;
        }
        // Looked up once before branching because both empty-state paths change this button; the
        // filled-card path leaves its visibility as it was.
        View btnAutoAssign = view.findViewById(R.id.btn_auto_assign_routine);
        // Any action other than IS_VALID, including a null first element, removes the whole
        // training component and returns before any view is changed.
        if (data.getFirst() != DiaryItemAction.IS_VALID) {
            ((MainDiaryFragment) this$0.getLifecycle()).removeComponent(DiaryComponentEnum.TRAINING);
            return;
        }
        // The second element may be null even when the action is IS_VALID, and that null is what
        // selects the empty state.
        WorkoutResumeData workoutResumeData = (WorkoutResumeData) data.getSecond();
        // Stays null when the routine data is null, which is how control reaches the empty-state
        // branches further down.
        Unit unit = null;
        if (workoutResumeData != null) {
            View view2 = this$0.viewComponent;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            // Hides the spinner and the empty-state layout so only the filled card stays visible.
            view2.findViewById(R.id.layout_loading).setVisibility(View.GONE);
            View view3 = this$0.viewComponent;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            view3.findViewById(R.id.content_layout_not_data).setVisibility(View.GONE);
            View view4 = this$0.viewComponent;
            if (view4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            // The routine name becomes the card title, and the goal fills the single format
            // argument of the objective string.
            TextView textView = (TextView) view4.findViewById(R.id.tv_info_score_percentage_title);
            if (textView != null) {
                textView.setText(workoutResumeData.getNameWorkout());
            }
            View view5 = this$0.viewComponent;
            if (view5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            TextView textView2 = (TextView) view5.findViewById(R.id.tv_info_score_percentage_subtitle);
            if (textView2 != null) {
                View view6 = this$0.viewComponent;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                    throw null;
                }
                textView2.setText(view6.getContext().getString(R.string.txt_objective, workoutResumeData.getGoal()));
            }
            View view7 = this$0.viewComponent;
            if (view7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            // Validated and total session counts fill the two arguments of the sessions string, in
            // that order.
            TextView textView3 = (TextView) view7.findViewById(R.id.tv_info_score_porcentage_subscore);
            if (textView3 != null) {
                View view8 = this$0.viewComponent;
                if (view8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                    throw null;
                }
                textView3.setText(view8.getContext().getString(R.string.txt_sessions_completed, Integer.valueOf(workoutResumeData.getCountValidatedSessions()), Integer.valueOf(workoutResumeData.getCountTotalSessions())));
            }
            // The bar's progress is validated over total as a float, times 100, truncated by the
            // int cast: 3 of 12 gives 0.25 and then 25, 2 of 3 gives 66. With 0 of 0 the float
            // division yields NaN, which the cast turns into 0.
            View view9 = this$0.viewComponent;
            if (view9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            ((ProgressBar) view9.findViewById(R.id.pb_info_score_percentage)).setProgress((int) (((float) workoutResumeData.getCountValidatedSessions() / workoutResumeData.getCountTotalSessions()) * 100));
            View view10 = this$0.viewComponent;
            if (view10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            // Tapping anywhere on the filled card goes through StartDiaryClickListener, which
            // navigates to training and logs an analytics event.
            view10.setOnClickListener(new StartDiaryClickListener(this$0));
            String urlImageGoal = workoutResumeData.getUrlImageGoal();
            View view11 = this$0.viewComponent;
            if (view11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            View findViewById = view11.findViewById(R.id.iv_info_score_percentage);
            // The image view is required here because the Glide request needs a non-null target.
            Intrinsics.checkNotNullExpressionValue(findViewById, "viewComponent.findViewBy…iv_info_score_percentage)");
            ImageView view12 = (ImageView) findViewById;
            String urlImageGoalBackground = workoutResumeData.getUrlImageGoalBackground();
            // Glide.with(view) binds both loads to this view, and into() replaces whatever request
            // the view last held.
            Intrinsics.checkNotNullParameter(view12, "view");
            // the background image is shown as thumbnail until the goal image is loaded
            Glide.with(view12).load(urlImageGoal).thumbnail(Glide.with(view12).load(urlImageGoalBackground)).into(view12);
            View view13 = this$0.viewComponent;
            if (view13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            // The content layout is revealed only after the text, click and image request are all
            // set.
            view13.findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
            unit = Unit.INSTANCE;
        }
        // A filled card returns here; getting past this check means the action was IS_VALID but no
        // routine data came with it.
        if (unit != null) {
            return;
        }
        // no routine yet: offer assignment only when the center allows members to assign workouts
        if (this$0.getTrainingPlanViewModel().getSettingsRepository().getCenterSettingAndPermission().getCenterPermission().getCanMemberAssignWorkout()) {
            // Permission path: hides the loading and content layouts, sets the start-today title
            // and a subtitle offering to choose or request a routine, and loads the bundled
            // training drawable into the illustration view.
            View view14 = this$0.viewComponent;
            if (view14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            View findViewById2 = view14.findViewById(R.id.layout_loading);
            if (findViewById2 != null) {
                findViewById2.setVisibility(View.GONE);
            }
            View view15 = this$0.viewComponent;
            if (view15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            view15.findViewById(R.id.content_layout).setVisibility(View.GONE);
            View view16 = this$0.viewComponent;
            if (view16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            // The title and subtitle lookups in both empty-state paths have no null check, so the
            // empty-state layout must contain both ids.
            TextView textView4 = (TextView) view16.findViewById(R.id.tv_basic_diary_title);
            View view17 = this$0.viewComponent;
            if (view17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            textView4.setText(view17.getContext().getString(R.string.txt_start_today));
            View view18 = this$0.viewComponent;
            if (view18 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            TextView textView5 = (TextView) view18.findViewById(R.id.tv_basic_diary_subtitle);
            View view19 = this$0.viewComponent;
            if (view19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            textView5.setText(view19.getContext().getString(R.string.txt_choose_or_request_routine_from_your_coach));
            ImageSignatureLoader imageSignatureLoader = ImageSignatureLoader.INSTANCE;
            View view20 = this$0.viewComponent;
            if (view20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            View findViewById3 = view20.findViewById(R.id.iv_basic_diary);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "viewComponent.findViewById(R.id.iv_basic_diary)");
            imageSignatureLoader.loadWithSignature(R.drawable.basic_training, (ImageView) findViewById3);
            // The click goes on the inner item_button_with_icon view, not on btnAutoAssign itself;
            // the outer button is then made visible and given its label.
            btnAutoAssign.findViewById(R.id.item_button_with_icon).setOnClickListener(new FreeTrainingClickListener(this$0));
            btnAutoAssign.setVisibility(View.VISIBLE);
            TextView textView6 = (TextView) btnAutoAssign.findViewById(R.id.tv_text_button_icon);
            View view21 = this$0.viewComponent;
            if (view21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            textView6.setText(view21.getContext().getString(R.string.txt_assign_routine));
            View view22 = this$0.viewComponent;
            if (view22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            view22.findViewById(R.id.content_layout_not_data).setVisibility(View.VISIBLE);
            // Returns so the no-permission layout that follows is not applied on top of this one.
            return;
        }
        // Without the permission the same empty state is built, but the subtitle only mentions
        // requesting a routine from the coach and the assign button is hidden.
        View view23 = this$0.viewComponent;
        if (view23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
            throw null;
        }
        View findViewById4 = view23.findViewById(R.id.layout_loading);
        if (findViewById4 != null) {
            findViewById4.setVisibility(View.GONE);
        }
        View view24 = this$0.viewComponent;
        if (view24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
            throw null;
        }
        view24.findViewById(R.id.content_layout).setVisibility(View.GONE);
        View view25 = this$0.viewComponent;
        if (view25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
            throw null;
        }
        TextView textView7 = (TextView) view25.findViewById(R.id.tv_basic_diary_title);
        View view26 = this$0.viewComponent;
        if (view26 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
            throw null;
        }
        textView7.setText(view26.getContext().getString(R.string.txt_start_today));
        View view27 = this$0.viewComponent;
        if (view27 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
            throw null;
        }
        ((TextView) view27.findViewById(R.id.tv_basic_diary_subtitle)).setText(view27.getContext().getString(R.string.txt_request_routine_from_your_coach));
        btnAutoAssign.setVisibility(View.GONE);
        ImageSignatureLoader imageSignatureLoader2 = ImageSignatureLoader.INSTANCE;
        View view28 = this$0.viewComponent;
        if (view28 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
            throw null;
        }
        View findViewById5 = view28.findViewById(R.id.iv_basic_diary);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "viewComponent.findViewById(R.id.iv_basic_diary)");
        imageSignatureLoader2.loadWithSignature(R.drawable.basic_training, (ImageView) findViewById5);
        View view29 = this$0.viewComponent;
        if (view29 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
            throw null;
        }
        // As in the permission branch, the empty-state layout is shown last, after text, image and
        // button state are set.
        view29.findViewById(R.id.content_layout_not_data).setVisibility(View.VISIBLE);
    }
}
