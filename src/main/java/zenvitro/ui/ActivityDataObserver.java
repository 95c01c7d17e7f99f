/*
 * Fills the external-activity detail screen when the schedule task arrives from live data. It
 * hides the loading overlay first, then writes the role, title, photo, credits, date, time range,
 * room and staff name into views. It places a single description tab in the child fragment manager
 * and fades the content in. The Kotlin Unit variable doubles as a flag: it is set when credits are
 * shown and again at the end of the filled branch, so only a null task leaves it null at the end
 * and produces the generic error toast.
 */
package zenvitro.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.proyecto.be24fit.R;
import app.common.livedata.DateUtils;
import app.ui.description.DescriptionTabFragment;
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask;
import com.zalnerix.common.entities.api.onboarding.Role;
import com.zalnerix.zenvitro.ui.fragment.ExternalActivityFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ActivityDataObserver implements Observer<GetSheduleTask> {

    public final ExternalActivityFragment fragment;

    public ActivityDataObserver(ExternalActivityFragment externalActivityFragment) {
        this.fragment = externalActivityFragment;
    }

    @Override
    public final void onChanged(GetSheduleTask getSheduleTask) {
        GetSheduleTask getSheduleTask2 = getSheduleTask;
        ExternalActivityFragment externalActivityFragment = this.fragment;
        ((FrameLayout) externalActivityFragment.findCachedViewById(R.id.frame_loading)).setVisibility(View.GONE);
        Unit unit = null;
        if (getSheduleTask2 != null) {
            Role role = getSheduleTask.getRole();
            if (role == null) {
                role = null;
            } else {
                ((TextView) externalActivityFragment.findCachedViewById(R.id.txt_external_activity_type)).setText(role.getName());
            }
            // role still holds the task's role here, so the type label is hidden only when the
            // task had none; otherwise it keeps the text just set.
            if (role == null) {
                ((TextView) externalActivityFragment.findCachedViewById(R.id.txt_external_activity_type)).setVisibility(View.GONE);
            }
            ((TextView) externalActivityFragment.findCachedViewById(R.id.tv_external_activity_title)).setText(getSheduleTask.getTask().getName());
            // The photo comes from the booking action in the navigation arguments rather than from
            // the task.
            String urlPhoto = externalActivityFragment.getNavArgs().getBookingAction().getUrlPhoto();
            AppCompatImageView appCompatImageView = (AppCompatImageView) externalActivityFragment.findCachedViewById(R.id.image_external_activity);
            Glide.with(appCompatImageView).load(urlPhoto).thumbnail(Glide.with(appCompatImageView).load((String) null)).into(appCompatImageView);
            Number amountCredits = getSheduleTask.getAmountCredits();
            // The credits row shows the amount then the lower-cased label: 5 credits with a label
            // of Credits gives "5 credits", lower-cased in the default locale.
            if (amountCredits != null) {
                int intValue = amountCredits.intValue();
                TextView textView = (TextView) externalActivityFragment.findCachedViewById(R.id.tv_external_activity_credits);
                Object[] objArr = new Object[2];
                objArr[0] = Integer.valueOf(intValue);
                String string = externalActivityFragment.getString(R.string.txt_credits_label);
                String lowerCase = string.toLowerCase();
                objArr[1] = lowerCase;
                textView.setText(String.format("%d %s", Arrays.copyOf(objArr, 2)));
                unit = Unit.INSTANCE;
            }
            // unit is still null only when amountCredits was null, so the whole credits row is
            // hidden rather than left empty.
            if (unit == null) {
                ((LinearLayout) externalActivityFragment.findCachedViewById(R.id.layout_credits)).setVisibility(View.GONE);
            }
            TextView textView2 = (TextView) externalActivityFragment.findCachedViewById(R.id.tv_external_activity_row_1);
            DateUtils instance = DateUtils.INSTANCE;
            // The first row converts the task's timestamp from the yyyy-MM-dd'T'HH:mm:ss layout to
            // day-month-year.
            textView2.setText(instance.reformatDate(getSheduleTask.getDateTime(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MM-yyyy"));
            TextView textView3 = (TextView) externalActivityFragment.findCachedViewById(R.id.tv_external_activity_row_2);
            String str;
            try {
                // The start time comes from the task's timestamp and the IANA zone in settings; it
                // is then parsed as HH:mm below, so it must come out in that form.
                String date = instance.formatTime(getSheduleTask.getDateTime(), "%s:%s", externalActivityFragment.getViewModel().getSettingsRepository().getTimeZoneData().getZoneIana());
                Object[] objArr2 = new Object[2];
                objArr2[0] = date;
                int duration = externalActivityFragment.getNavArgs().getBookingAction().getDuration();
                // End time is the start time plus the activity duration in minutes
                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                Calendar instance2 = Calendar.getInstance();
                // Parsing only HH:mm yields a time on the epoch day, and formatting back with the
                // same pattern shows just the clock time, so rollover past midnight displays
                // naturally: 23:30 plus 45 minutes gives "23:30 - 00:15".
                instance2.setTime(format.parse(date));
                instance2.add(Calendar.MINUTE, duration);
                String format2 = format.format(instance2.getTime());
                objArr2[1] = format2;
                str = String.format("%s - %s", Arrays.copyOf(objArr2, 2));
            } catch (Exception e) {
                str = DateUtils.INSTANCE.formatTime(getSheduleTask.getDateTime(), "%s:%s", externalActivityFragment.getViewModel().getSettingsRepository().getTimeZoneData().getZoneIana());
            }
            textView3.setText(str);
            // Only the first room is shown; an empty room list shows -- instead.
            if (!getSheduleTask.getRooms().isEmpty()) {
                ((TextView) externalActivityFragment.findCachedViewById(R.id.tv_external_activity_row_3)).setText(getSheduleTask.getRooms().get(0).getRoom());
            } else {
                ((TextView) externalActivityFragment.findCachedViewById(R.id.tv_external_activity_row_3)).setText("--");
            }
            TextView textView4 = (TextView) externalActivityFragment.findCachedViewById(R.id.tv_external_activity_row_4);
            textView4.setText(String.format("%s %s", Arrays.copyOf(new Object[]{getSheduleTask.getStaff().getName(), getSheduleTask.getStaff().getLastName()}, 2)));
            Fragment[] fragments = new Fragment[1];
            String description = getSheduleTask.getTask().getDescription();
            // A task with no description gets a placeholder text in the tab.
            if (description == null) {
                description = externalActivityFragment.getString(R.string.txt_not_description_service);
            }
            DescriptionTabFragment descriptionTabFragment = new DescriptionTabFragment();
            descriptionTabFragment.setDescriptionText(description);
            fragments[0] = descriptionTabFragment;
            // The tab list holds one fragment, and the same list is handed to the tab listener.
            ArrayList<Fragment> list = CollectionsKt.arrayListOf(fragments);
            ((TabLayout) externalActivityFragment.findCachedViewById(R.id.tab_layout_tabs_fragment)).addOnTabSelectedListener(new ExternalActivityTabListener(externalActivityFragment, list));
            FragmentManager fragmentManager = externalActivityFragment.getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The first fragment is shown straight away instead of waiting for a tab selection.
            transaction.replace(R.id.fragments_external_activity, list.get(0));
            transaction.commit();
            LinearLayout linearLayout = (LinearLayout) externalActivityFragment.findCachedViewById(R.id.layout_content);
            linearLayout.startAnimation(AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_in));
            // The content appears with a fade-in only after it has been filled.
            linearLayout.setVisibility(View.VISIBLE);
            unit = Unit.INSTANCE;
        }
        // Reached with unit null only when the task itself was null, since the filled branch
        // always ends by setting it.
        if (unit == null) {
            Toast.makeText(externalActivityFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
