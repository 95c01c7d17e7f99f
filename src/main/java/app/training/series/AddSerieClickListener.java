/*
 * Builds a new, empty serie from the holder's EditSerieData and reports it through onSerieCopied.
 * The serie takes the last detail's id, is numbered one past the current count and is stamped with
 * the current time in UTC.
 */
package app.training.series;

import android.view.View;

import com.zalnerix.common.entities.api.training.series.EditSerie;
import com.zalnerix.common.entities.api.training.series.EditSerieData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.training.listeners.SerieFormListener;

public final class AddSerieClickListener implements View.OnClickListener {
    public final AddElementViewHolder fragment;
    public final SerieFormListener actions;

    @Override
    public final void onClick(View view) {
        AddElementViewHolder holder = this.fragment;
        SerieFormListener serieFormListener = this.actions;
        EditSerieData editSerieData = holder.editSerieData;
        // With no data bound to the holder the click does nothing. When data exists, its detail
        // list must not be empty, because last throws NoSuchElementException on an empty list.
        if (editSerieData != null) {
            // The new serie takes the detail id of the last serie in the list.
            long idDetail = kotlin.collections.CollectionsKt.last(editSerieData.getMemberWorkoutDetails()).getIdDetail();
            // With three existing details, for example, the new serie is numbered 3 + 1 = 4.
            int size = editSerieData.getMemberWorkoutDetails().size() + 1;
            String pattern = "yyyy-MM-dd'T'HH:mm:ss";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            // Formatting in UTC makes the string independent of the device time zone, although the
            // pattern itself carries no zone marker.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String format = simpleDateFormat.format(new Date());
            // Apart from the timestamp, detail id and number, the numeric fields start at zero,
            // the text field is empty and the last argument is null.
            serieFormListener.onSerieCopied(new EditSerie(format, 0, 0, 0, idDetail, 0.0, 0.0, "", size, 0, 0, null));
        }
    }

    public AddSerieClickListener(AddElementViewHolder addElementViewHolder, SerieFormListener serieFormListener) {
        this.fragment = addElementViewHolder;
        this.actions = serieFormListener;
    }
}
