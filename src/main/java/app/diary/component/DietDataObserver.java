/*
 * Renders the diary's diet card once today's diet data arrives, then wires its button. It detaches
 * the section's diet observer, reads the center's member-diet permission, and sorts the data into
 * four outcomes: no data, code 6006, code 6004 or 6005, and any other code including null. The
 * first three outcomes leave the action button to the end of the method, where the local flags
 * hasData and showActions choose its label and listener. The last outcome fills the calorie
 * progress and makes the whole card open the diet instead.
 */
package app.diary.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.diary.DietTodayData;

import app.common.livedata.ImageSignatureLoader;
import kotlin.Unit;

public final class DietDataObserver implements Observer<Object> {
    public final DietComponent section;

    public DietDataObserver(DietComponent section) {
        this.section = section;
    }

    @Override
    public final void onChanged(Object o) {
        final DietComponent section = this.section;
        DietTodayData data = (DietTodayData) o;

        // Removes the section's diet-data observer from the live data first, so a later emission
        // does not redraw the card unless that observer is registered again.
        section.getDietTodayViewModel().getDietToday().removeObserver(section.getDietTodayData());

        boolean canMemberCreateDiet = section.getSettingsRepository().getCenterSettingAndPermission()
                .getCenterPermission().getCanMemberCreateDiet();
        boolean hasData = false;
        boolean showActions = false;
        Object object = null;
        if (data == null) {
            object = null;
        } else {
            Integer codeError = data.getCodeError();
            // isServerError is true for every code except 6006, a null code included; isNotActive
            // then narrows that case to 6004 and 6005.
            final boolean isServerError = codeError == null || codeError != 6006;
            final boolean isNotActive = (codeError != null && codeError == 6004) || (codeError != null && codeError == 6005);
            // hasData ends true only on the 6006 branch, because the other two branches reset it;
            // that value later selects the access button.
            hasData = true;

            // Error 6006 shows the access-diet prompt, 6004 and 6005 the empty state
            if (isServerError) {
                if (!isNotActive) {
                    section.getViewComponent().findViewById(R.id.layout_loading).setVisibility(View.GONE);
                    section.getViewComponent().findViewById(R.id.content_layout_not_data).setVisibility(View.GONE);
                    // Shows consumed calories as text, and the bar below gets ceil(consumed /
                    // score * 100): 1250 of 2000 gives 62.5 and so 63. A zero score makes the
                    // float division NaN or infinite, which the int cast turns into 0 or
                    // Integer.MAX_VALUE.
                    TextView tvScore = section.getViewComponent().findViewById(R.id.tv_info_score_percentage_score);
                    if (tvScore != null) {
                        tvScore.setText(String.valueOf(data.getCaloriesConsumed()));
                    }
                    ((ProgressBar) section.getViewComponent().findViewById(R.id.pb_info_score_percentage))
                            .setProgress((int) (float) Math.ceil(((float) data.getCaloriesConsumed() / data.getCaloriesScore()) * 100));

                    // Tapping anywhere on the card opens this day's diet; showActions then skips
                    // the button setup at the end.
                    section.getViewComponent().setOnClickListener(new DietButtonClickListener(section, data));
                    section.getViewComponent().findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
                    hasData = false;
                    showActions = true;
                } else {
                    section.showEmptyState(canMemberCreateDiet);
                    hasData = false;
                }
            } else {
                View layoutLoading = section.getViewComponent().findViewById(R.id.layout_loading);
                if (layoutLoading != null) {
                    layoutLoading.setVisibility(View.GONE);
                }
                section.getViewComponent().findViewById(R.id.content_layout).setVisibility(View.GONE);
                section.getViewComponent().findViewById(R.id.txt_help_a_healthy_life).setVisibility(View.GONE);
                TextView tvTitle = section.getViewComponent().findViewById(R.id.tv_basic_diary_title);
                String title = section.getViewComponent().getContext().getString(R.string.txt_access_my_diet);
                tvTitle.setText(title);
                TextView tvSubtitle = section.getViewComponent().findViewById(R.id.tv_basic_diary_subtitle);
                String subtitle = section.getViewComponent().getContext().getString(R.string.txt_start_a_diet_msg);
                tvSubtitle.setText(subtitle);
                ImageSignatureLoader newImageViewLoader = ImageSignatureLoader.INSTANCE;
                View ivBasicDiary = section.getViewComponent().findViewById(R.id.iv_basic_diary);
                newImageViewLoader.loadWithSignature(R.drawable.basic_diet_6005, (ImageView) ivBasicDiary);
                section.getViewComponent().findViewById(R.id.content_layout_not_data).setVisibility(View.VISIBLE);
            }
            // Any non-null data sets object, so the empty-state call below runs only for null
            // data.
            object = Unit.INSTANCE;
        }

        if (object == null) {
            section.showEmptyState(canMemberCreateDiet);
        }

        // Button setup: 6006 gets the access label and AccessDietClickListener. Null data and
        // codes 6004 or 6005 get the generate label when members may create diets, and otherwise
        // the contact label with ContactClickListener.
        if (!showActions) {
            View button = section.getViewComponent().findViewById(R.id.btn_generate_diet);
            if (hasData) {
                ((TextView) button.findViewById(R.id.tv_text_button_icon))
                        .setText(section.getViewComponent().getContext()
                                .getString(R.string.btn_txt_to_access));
                // Passes hasData and the permission flag, in that order, as the listener's
                // canCreateDiet and canAccessDiet.
                button.setOnClickListener(new AccessDietClickListener(
                        section, hasData, canMemberCreateDiet));
            } else {
                if (canMemberCreateDiet) {
                    ((TextView) button.findViewById(R.id.tv_text_button_icon))
                            .setText(section.getViewComponent().getContext()
                                    .getString(R.string.txt_generate_my_diet));
                    button.setOnClickListener(new GenerateDietClickListener(
                            section, hasData, canMemberCreateDiet));
                } else {
                    ((TextView) button.findViewById(R.id.tv_text_button_icon))
                            .setText(section.getViewComponent().getContext()
                                    .getString(R.string.btn_txt_contact));
                    button.setOnClickListener(new ContactClickListener(section));
                }
            }
            button.setVisibility(View.VISIBLE);
        }
    }
}
