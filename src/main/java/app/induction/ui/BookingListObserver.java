/*
 * Renders the result of loading the booking list on the booking detail screen. Each emission first
 * hides the loading spinner. For a non-null list it then installs a BookingDetailAdapter bound to
 * the fragment's booking action, with a BookingActionHandler for item actions. It then shows
 * either the empty-data label or the list with a fade-in. For cancellations with at least one
 * entry, the header text is also rewritten to name a date.
 */
package app.induction.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData;
import com.zalnerix.bravevan.ui.fragments.InductionBookingDetailFragment;

import app.common.livedata.DateUtils;
import app.ui.adapter.BookingDetailAdapter;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BookingListObserver implements Observer {
    public final InductionBookingDetailFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        InductionBookingDetailFragment fragment = this.fragment;
        ArrayList arrayList = (ArrayList) obj;
        int i = InductionBookingDetailFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((ProgressBar) fragment.findViewCached(R.id.progressBar_loading)).setVisibility(View.GONE);
        // A null list means loading failed; the error toast is shown below
        Unit unit = null;
        if (arrayList != null) {
            {
                {
                    // Only cancellations get the dated header. The isEmpty guard keeps get(0) from
                    // throwing, and the first booking's date is the one shown even when the list
                    // holds several.
                    if (fragment.getNavArgs().getBookingAction().getType() == BookingActionType.CANCEL_APPOINTMENT && !arrayList.isEmpty()) {
                        TextView textView = (AppCompatTextView) fragment.findViewCached(R.id.tv_booking_detail_action_text);
                        Object[] objArr = new Object[1];
                        DateUtils dateUtils = DateUtils.INSTANCE;
                        String date = ((BookingData) arrayList.get(0)).getDate();
                        Context requireContext = fragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        // formatDate gets the raw date, a context and the txt_format_date_2
                        // resource, and its result is the single argument formatted into
                        // txt_booking_asigned_msg.
                        objArr[0] = dateUtils.formatDate(date, requireContext, R.string.txt_format_date_2);
                        textView.setText(fragment.getString(R.string.txt_booking_asigned_msg, objArr));
                    }
                    ((RecyclerView) fragment.findViewCached(R.id.rv_booking_detail_list)).setAdapter(new BookingDetailAdapter(arrayList, fragment.getNavArgs().getBookingAction(), new BookingActionHandler(fragment)));
                    // The adapter is replaced on every emission, including an empty list.
                    // Emptiness only decides which view is made visible, and nothing here hides
                    // the other one.
                    if (arrayList.isEmpty()) {
                        ((TextView) fragment.findViewCached(R.id.frame_not_data)).setVisibility(View.VISIBLE);
                    } else {
                        RecyclerView recyclerView = (RecyclerView) fragment.findViewCached(R.id.rv_booking_detail_list);
                        Intrinsics.checkNotNullParameter(recyclerView, "view");
                        recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.anim_fade_in));
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // Any non-null list, empty or not, counts as handled and skips the error
                    // toast.
                    unit = Unit.INSTANCE;
                }
            }
        }
        if (unit == null) {
            Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        }
    }

    public BookingListObserver(InductionBookingDetailFragment inductionBookingDetailFragment) {
        this.fragment = inductionBookingDetailFragment;
    }
}
