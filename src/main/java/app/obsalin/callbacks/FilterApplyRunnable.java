/*
 * Rebuilds the list of templates to show from an objective id and a search text, and delivers it
 * in one of two ways. With no objective (-1) and no text, it switches the fragment's adapter out
 * of filter mode directly. Otherwise it walks the rows of the view model's ObsaLinModel and keeps
 * templates that match the objective, the text, or both. It pairs each kept template with the
 * photo URL of its row's objective and posts the list to templatesData. If the model is null,
 * nothing is posted.
 */
package app.obsalin.callbacks;

import com.zalnerix.common.entities.api.obsalin.Objective;
import com.zalnerix.common.entities.api.obsalin.Template;
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinModel;
import com.zalnerix.training.selftraining.fragment.ObsaLinFragment;

import app.main.common.util.StringNormalizer;
import app.training.adapter.ObsaLinAdapter;
import app.obsalin.viewmodel.ObsaLinViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class FilterApplyRunnable implements Runnable {
    /**
     * -1 means no objective was chosen; any other value keeps only rows whose objective has this
     * id.
     */
    public final int objectiveId;
    /**
     * Null and empty both mean no search text.
     */
    public final String filter;
    public final ObsaLinFragment fragment;

    public FilterApplyRunnable(int objectiveId, String filter, ObsaLinFragment obsaLinFragment) {
        this.objectiveId = objectiveId;
        this.filter = filter;
        this.fragment = obsaLinFragment;
    }

    @Override
    public final void run() {
        // Used as a flag: it stays null until a text-filtered list has been posted, and the
        // fallback branches below run only while it is still null.
        Unit unit = null;
        boolean filterEmpty;
        String activeFilter;
        int objectiveId = this.objectiveId;
        String filter = this.filter;
        ObsaLinFragment obsaLinFragment = this.fragment;
        int defaultIndex = ObsaLinFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(obsaLinFragment, "this$0");
        // No objective and no search text: leave filter mode and show the full list again
        if (objectiveId == -1 && ((filter == null || filter.length() == 0) ? 1 : 0) != 0) {
            // A null adapter means the list has not been built yet, so there is nothing to reset.
            ObsaLinAdapter obsaLinAdapter = obsaLinFragment.obsaLinAdapter;
            if (obsaLinAdapter != null) {
                // getItemCount() counts the header, so with 5 rows, 4 rows starting at index 1 are removed.
                int removedCount = obsaLinAdapter.getItemCount() - 1;
                obsaLinAdapter.notifyItemRangeRemoved(1, removedCount);
                // The removal count above must be read while the adapter still reports the
                // filtered rows. The insertion count below must be read after the flag and the
                // list change, so that it reflects the unfiltered size.
                obsaLinAdapter.filterMode = false;
                obsaLinAdapter.filterList.clear();
                int insertedCount = obsaLinAdapter.getItemCount() - 1;
                obsaLinAdapter.notifyItemRangeInserted(1, insertedCount);
                return;
            }
            return;
        }
        ObsaLinViewModel obsaLinViewModel = obsaLinFragment.getObsaLinViewModel();
        // Empty text becomes null here, so every later check treats activeFilter != null as "text
        // was given".
        if (filter == null || filter.length() == 0) {
            filterEmpty = true;
        } else {
            filterEmpty = false;
        }
        if (filterEmpty) {
            activeFilter = null;
        } else {
            activeFilter = filter;
        }
        ObsaLinModel obsaLinModel = obsaLinViewModel.obsaLinModel;
        if (obsaLinModel != null) {
            // An objective was chosen: use only its row, filtered by text if there is any.
            if (objectiveId != -1) {
                if (activeFilter != null) {
                    ArrayList arrayList = new ArrayList();
                    // Each row pairs an Objective with its templates. If several rows share the
                    // id, all of them contribute, in row order.
                    for (Pair row : obsaLinModel.getRows()) {
                        String urlPhoto = ((Objective) row.getFirst()).getUrlPhoto();
                        if (((Objective) row.getFirst()).getIdObjective() == objectiveId) {
                            ArrayList matches = new ArrayList();
                            for (Object item : (Iterable) row.getSecond()) {
                                Template template = (Template) item;
                                StringNormalizer normalizer = StringNormalizer.INSTANCE;
                                boolean found;
                                // A template matches if its normalized objective text contains the
                                // filter, ignoring case; failing that, its normalized description
                                // is tried. A null description is compared as "", which a
                                // non-empty filter never matches. Only the template side goes
                                // through StringNormalizer; activeFilter is used as given. For
                                // example, filter "abs" matches an objective of "Core ABS".
                                if (!StringsKt.contains(normalizer.normalize(template.getObjective()), activeFilter, true)) {
                                    String description = template.getDescription();
                                    found = StringsKt.contains(description == null ? "" : normalizer.normalize(description), activeFilter, true);
                                } else {
                                    found = true;
                                }
                                if (found) {
                                    matches.add(item);
                                }
                            }
                            // Every kept template takes the photo URL of the objective row it came
                            // from.
                            for (Template template : (ArrayList<Template>) matches) {
                                arrayList.add(new Pair(template, urlPhoto));
                            }
                        }
                    }
                    // postValue hands the list to the LiveData's observers later, on the main
                    // thread, and does not deliver it during this call.
                    obsaLinViewModel.templatesData.postValue(arrayList);
                    unit = Unit.INSTANCE;
                }
                // There was no text: post every template of the chosen objective, unfiltered.
                if (unit == null) {
                    ObsaLinModel currentModel = obsaLinViewModel.obsaLinModel;
                    if (currentModel != null) {
                        ArrayList arrayList2 = new ArrayList();
                        for (Pair row : currentModel.getRows()) {
                            String urlPhoto = ((Objective) row.getFirst()).getUrlPhoto();
                            if (((Objective) row.getFirst()).getIdObjective() == objectiveId) {
                                for (Template template : (Iterable<Template>) row.getSecond()) {
                                    arrayList2.add(new Pair(template, urlPhoto));
                                }
                            }
                        }
                        obsaLinViewModel.templatesData.postValue(arrayList2);
                    }
                }
                return;
            }
            // No objective but some text: search the templates of every row.
            if (activeFilter != null) {
                Intrinsics.checkNotNullParameter(activeFilter, "filter");
                ObsaLinModel currentModel = obsaLinViewModel.obsaLinModel;
                if (currentModel != null) {
                    ArrayList arrayList3 = new ArrayList();
                    for (Pair row : currentModel.getRows()) {
                        String urlPhoto = ((Objective) row.getFirst()).getUrlPhoto();
                        ArrayList matches = new ArrayList();
                        for (Object item : (Iterable) row.getSecond()) {
                            Template template = (Template) item;
                            StringNormalizer normalizer = StringNormalizer.INSTANCE;
                            boolean found;
                            if (!StringsKt.contains(normalizer.normalize(template.getObjective()), activeFilter, true)) {
                                String description = template.getDescription();
                                found = StringsKt.contains(description == null ? "" : normalizer.normalize(description), activeFilter, true);
                            } else {
                                found = true;
                            }
                            if (found) {
                                matches.add(item);
                            }
                        }
                        for (Template template : (ArrayList<Template>) matches) {
                            arrayList3.add(new Pair(template, urlPhoto));
                        }
                    }
                    obsaLinViewModel.templatesData.postValue(arrayList3);
                }
                // Set even when the model turned out null here, so the empty-list fallback below
                // is skipped and nothing is posted.
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                obsaLinViewModel.templatesData.postValue(new ArrayList());
            }
        }
    }
}
