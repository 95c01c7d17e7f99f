/*
 * Pushes the current search text into the header's filter control, then notifies the header's
 * listener with the active filter type, the sub-filter id and an accent-stripped copy of the text.
 * The Editable is captured at construction but read only when run executes, so it sees the text as
 * it stands then.
 */
package app.filter.listeners;

import android.text.Editable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.Normalizer;
import java.util.regex.Pattern;

public final class AccentStripRunnable implements Runnable {
    public final /* synthetic */ ToolbarHeaderViewHolder screen;
    public final /* synthetic */ Editable text;

    public /* synthetic */ AccentStripRunnable(ToolbarHeaderViewHolder toolbarHeaderViewHolder, Editable editable) {
        this.screen = toolbarHeaderViewHolder;
        this.text = editable;
    }

    @Override
    public final void run() {
        ToolbarHeaderViewHolder toolbarHeaderViewHolder = this.screen;
        Editable editable = this.text;
        Intrinsics.checkNotNullParameter(toolbarHeaderViewHolder, "this$0");

        // The stored filter text is trimmed, and String.valueOf turns a null Editable into the
        // string "null".
        toolbarHeaderViewHolder.getFilterControl().setFilterText(StringsKt.trim(String.valueOf(editable)).toString());
        int filterType = toolbarHeaderViewHolder.getFilterControl().getFilterType();
        int subFilterId = toolbarHeaderViewHolder.getFilterControl().getSubFilterId();
        // Decompose the text and drop combining marks so accented letters match their plain form
        String normalizedText = null;
        if (editable != null) {
            String rawText = editable.toString();
            if (rawText != null) {
                // Example: café becomes cafe, because NFD splits é into e plus a combining acute
                // (category Mn), which the pattern deletes. Unlike the stored filter text, this
                // copy is not trimmed.
                normalizedText = Pattern.compile("\\p{Mn}+").matcher(Normalizer.normalize(rawText, Normalizer.Form.NFD)).replaceAll("");
            }
        }
        // When editable is null, normalizedText stays null and the listener receives null.
        toolbarHeaderViewHolder.getListener().onFilterUpdated(filterType, subFilterId, normalizedText);
    }
}
