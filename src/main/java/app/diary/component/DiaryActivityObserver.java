/*
 * Fills the diary list card on the diary screen from the first diary activity result, choosing
 * between a list, an empty state and removing the DIARY component. The choice rests on two
 * settings: whether the center's booking type equals that BookingType constant's id, and whether
 * the member may book. With that booking type, a member who can book gets a reserve button,
 * non-empty data is passed to the host's showDiary, and empty data gives an empty state only if
 * the member can book. With any other booking type, activity items are dropped and the rest is
 * shown, or the component is removed when nothing remains.
 */
package app.diary.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.home.DiaryActivityActions;
import com.zalnerix.common.entities.api.home.DiaryActivityData;
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem;
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingType;
import com.zalnerix.diary.ui.MainDiaryFragment;

import app.common.livedata.ImageSignatureLoader;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DiaryActivityObserver implements Observer {
    /**
     * Diary component supplying the view model, settings repository, click listener, view root,
     * NavController and fragment.
     */
    public final DiaryComponentView host;

    public DiaryActivityObserver(DiaryComponentView diaryComponentView) {
        this.host = diaryComponentView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object result) {
        DiaryComponentView this$0 = this.host;
        // A null result skips every branch and ends in component removal at the bottom.
        DiaryActivityData diaryActivityData = (DiaryActivityData) result;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // only the first result is handled
        this$0.getYourDiaryViewModel().getDiaryState().removeObserver(this$0.getDiaryObserver());
        // Set once any branch for non-null data has run, including the branches that remove the
        // component themselves.
        Unit unit = null;
        if (diaryActivityData != null) {
            // Equal ids enable the reserve button and keep activity items; any other value sends
            // the data through the activity filter.
            if (this$0.getSettingsRepository().getCenterSettingAndPermission().getCenterSetting().getBookingType() == BookingType.ZALNERIX.getId()) {
                // A member who can book sees the reserve button whatever the data holds; its tap
                // is handled by the host's own click listener.
                if (this$0.getSettingsRepository().getMemberPermission().getCanBook()) {
                    View view = this$0.viewComponent;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                        throw null;
                    }
                    // The button is a CardView inside btn_register_new_activity, which is made
                    // visible only after its text and click are set.
                    CardView cardView = (CardView) view.findViewById(R.id.item_button_with_icon);
                    cardView.setOnClickListener(this$0.getClickListener());
                    TextView textView = (TextView) cardView.findViewById(R.id.tv_text_button_icon);
                    View view2 = this$0.viewComponent;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                        throw null;
                    }
                    textView.setText(view2.getContext().getString(R.string.txt_reserve_new_activity));
                    View view3 = this$0.viewComponent;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                        throw null;
                    }
                    view3.findViewById(R.id.btn_register_new_activity).setVisibility(View.VISIBLE);
                }
                // Non-empty data shows the title and passes the full list, activities included, to
                // showDiary.
                if (!diaryActivityData.isEmpty()) {
                    View view4 = this$0.viewComponent;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                        throw null;
                    }
                    view4.findViewById(R.id.tv_diary_title).setVisibility(View.VISIBLE);
                    this$0.showDiary(diaryActivityData);
                } else if (this$0.getSettingsRepository().getMemberPermission().getCanBook()) {
                    View view5 = this$0.viewComponent;
                    if (view5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                        throw null;
                    }
                    view5.findViewById(R.id.tv_diary_title).setVisibility(View.VISIBLE);
                    View view6 = this$0.viewComponent;
                    if (view6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                        throw null;
                    }
                    View findViewById = view6.findViewById(R.id.layout_loading);
                    if (findViewById != null) {
                        findViewById.setVisibility(View.GONE);
                    }
                    View view7 = this$0.viewComponent;
                    if (view7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                        throw null;
                    }
                    // The list view is hidden so only the empty-state layout shows.
                    view7.findViewById(R.id.rv_your_diary_items).setVisibility(View.GONE);
                    View view8 = this$0.viewComponent;
                    if (view8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                        throw null;
                    }
                    TextView textView2 = (TextView) view8.findViewById(R.id.tv_basic_diary_title);
                    View view9 = this$0.viewComponent;
                    if (view9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                        throw null;
                    }
                    textView2.setText(view9.getContext().getString(R.string.txt_cheer_come_on));
                    View view10 = this$0.viewComponent;
                    if (view10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                        throw null;
                    }
                    TextView textView3 = (TextView) view10.findViewById(R.id.tv_basic_diary_subtitle);
                    View view11 = this$0.viewComponent;
                    if (view11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                        throw null;
                    }
                    textView3.setText(view11.getContext().getString(R.string.txt_still_have_nothing_your_diary));
                    ImageSignatureLoader imageSignatureLoader = ImageSignatureLoader.INSTANCE;
                    View view12 = this$0.viewComponent;
                    if (view12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                        throw null;
                    }
                    View findViewById2 = view12.findViewById(R.id.iv_basic_diary);
                    Intrinsics.checkNotNullExpressionValue(findViewById2, "viewComponent.findViewById(R.id.iv_basic_diary)");
                    imageSignatureLoader.loadWithSignature(R.drawable.basic_diary, (ImageView) findViewById2);
                    View view13 = this$0.viewComponent;
                    if (view13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                        throw null;
                    }
                    view13.findViewById(R.id.content_layout_not_data).setVisibility(View.VISIBLE);
                } else {
                    ((MainDiaryFragment) this$0.getLifecycleOwner()).removeComponent(DiaryComponentEnum.DIARY);
                }
            } else {
                // other booking systems: activities are left out of the diary
                DiaryActivityData noActivities = new DiaryActivityData();
                // Items are copied in order, skipping each one whose action equals ACTIVITY's id;
                // for example, from three items where only the first is an activity, the last two
                // remain.
                ArrayList<DiaryActivityDataItem> nonActivityItems = new ArrayList<>();
                for (DiaryActivityDataItem item : diaryActivityData) {
                    if (item.getAction() != DiaryActivityActions.ACTIVITY.getId()) {
                        nonActivityItems.add(item);
                    }
                }
                // The kept items go into a new DiaryActivityData, so the received result is not
                // modified.
                noActivities.addAll(nonActivityItems);
                // If every item was an activity nothing remains, and the component is removed
                // instead of showing an empty state, since this path never offers a reserve
                // button.
                if (!noActivities.isEmpty()) {
                    View view14 = this$0.viewComponent;
                    if (view14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                        throw null;
                    }
                    view14.findViewById(R.id.tv_diary_title).setVisibility(View.VISIBLE);
                    this$0.showDiary(noActivities);
                } else {
                    ((MainDiaryFragment) this$0.getLifecycleOwner()).removeComponent(DiaryComponentEnum.DIARY);
                }
            }
            // Marks the non-null result as handled; any removal has already been done inside the
            // branch.
            unit = Unit.INSTANCE;
        }
        // Only a null result reaches this removal, and the owner from getLifecycleOwner() must be
        // a MainDiaryFragment for the cast.
        if (unit == null) {
            ((MainDiaryFragment) this$0.getLifecycleOwner()).removeComponent(DiaryComponentEnum.DIARY);
        }
    }
}
