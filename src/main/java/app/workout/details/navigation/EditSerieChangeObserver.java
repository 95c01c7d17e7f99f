/*
 * Applies one serie change to the details list in place instead of rebuilding the adapter. Each
 * value is a pair of an action type and a serie. The action's ordinal chooses whether the serie is
 * replaced, appended or removed in the adapter's member workout details list, and the matching
 * RecyclerView notifications follow. A serie at list index k is notified at adapter position k +
 * 1.
 */
package app.workout.details.navigation;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.training.adapter2.WorkoutDetailsAdapter;
import app.trainingsession.addreplace.SessionActionType;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.series.EditSerie;
import com.zalnerix.common.entities.api.training.series.EditSerieData;
import com.zalnerix.common.entities.api.training.series.EditSerieList;
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class EditSerieChangeObserver implements Observer {
    public final WorkoutDetailsFragment fragment;

    public EditSerieChangeObserver(WorkoutDetailsFragment workoutDetailsFragment) {
        this.fragment = workoutDetailsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        WorkoutDetailsFragment workoutDetailsFragment = this.fragment;
        Pair pair = (Pair) obj;
        int i = WorkoutDetailsFragment.DEFAULT_INDEX;
        SessionActionType actionType = (SessionActionType) pair.getFirst();
        EditSerie editSerie = (EditSerie) pair.getSecond();
        Unit result = null;
        // A null serie skips every branch and leaves result null, so it ends in the error toast;
        // the same happens when the adapter has not been built yet.
        if (editSerie != null) {
            // 0: replace the serie with the same id, 1: append it, 2: remove it
            int ordinal = actionType.ordinal();
            if (ordinal != 0) {
                int firstSeriePosition = 1;
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        // Any ordinal above 2 throws instead of being ignored, so a new action
                        // type needs its own branch here.
                        throw new NoWhenBranchMatchedException();
                    }
                    WorkoutDetailsAdapter workoutDetailsAdapter = workoutDetailsFragment.workoutDetailsAdapter;
                    if (workoutDetailsAdapter != null) {
                        EditSerieData editSerieData = workoutDetailsAdapter.editSerieData;
                        int index = -1;
                        if (editSerieData != null) {
                            EditSerieList memberWorkoutDetails = editSerieData.getMemberWorkoutDetails();
                            if (memberWorkoutDetails != null) {
                                // The index is taken before removal because the notification
                                // afterwards needs it. indexOf and remove both match by equals,
                                // not by id as the replace branch does.
                                index = memberWorkoutDetails.indexOf((Object) editSerie);
                            }
                        }
                        EditSerieData editSerieData2 = workoutDetailsAdapter.editSerieData;
                        if (editSerieData2 != null) {
                            EditSerieList memberWorkoutDetails = editSerieData2.getMemberWorkoutDetails();
                            if (memberWorkoutDetails != null) {
                                memberWorkoutDetails.remove((Object) editSerie);
                            }
                        }
                        // -1 means there is no data, no list or no equal serie, and the code falls
                        // back to a full refresh instead of a positional one.
                        if (index < 0) {
                            workoutDetailsAdapter.notifyDataSetChanged();
                        } else {
                            int position = index + 1;
                            workoutDetailsAdapter.notifyItemRangeRemoved(position, 1);
                            // The range start depends on the count after removal. For example,
                            // removing index 2 gives position 3; with 6 items, 6 - 3 = 3 >= 2, so
                            // rows are rebound from 3 with count 4. With 4 items, 4 - 3 = 1 < 2,
                            // so rebinding starts at 1 with count 2.
                            workoutDetailsAdapter.notifyItemRangeChanged(workoutDetailsAdapter.getItemCount() - 3 >= 2 ? position : firstSeriePosition, workoutDetailsAdapter.getItemCount() - 2);
                        }
                        result = Unit.INSTANCE;
                    }
                } else {
                    WorkoutDetailsAdapter workoutDetailsAdapter = workoutDetailsFragment.workoutDetailsAdapter;
                    if (workoutDetailsAdapter != null) {
                        // fewSeries is measured before the add. For example, 4 items gives 4 - 3 =
                        // 1 < 2, so after the insert every row from position 1 on is also rebound.
                        boolean fewSeries = workoutDetailsAdapter.getItemCount() - 3 < 2;
                        EditSerieData editSerieData = workoutDetailsAdapter.editSerieData;
                        if (editSerieData != null) {
                            ArrayList memberWorkoutDetails = editSerieData.getMemberWorkoutDetails();
                            if (memberWorkoutDetails != null) {
                                memberWorkoutDetails.add(editSerie);
                            }
                        }
                        // The count is read after the add, and the insert is notified at item
                        // count minus 2.
                        int position = workoutDetailsAdapter.getItemCount() - 2;
                        workoutDetailsAdapter.notifyItemRangeInserted(position, 1);
                        if (fewSeries) {
                            workoutDetailsAdapter.notifyItemRangeChanged(1, workoutDetailsAdapter.getItemCount() - 2);
                        }
                        result = Unit.INSTANCE;
                    }
                }
            } else {
                WorkoutDetailsAdapter workoutDetailsAdapter = workoutDetailsFragment.workoutDetailsAdapter;
                if (workoutDetailsAdapter != null) {
                    EditSerieData editSerieData = workoutDetailsAdapter.editSerieData;
                    if (editSerieData != null) {
                        EditSerieList memberWorkoutDetails = editSerieData.getMemberWorkoutDetails();
                        if (memberWorkoutDetails != null) {
                            int size = memberWorkoutDetails.size();
                            for (int index = 0; index < size; index++) {
                                // Ids are compared by value; only the first match is replaced, and
                                // if none matches nothing changes but it still counts as success.
                                if (Intrinsics.areEqual(memberWorkoutDetails.get(index).getId(), editSerie.getId())) {
                                    memberWorkoutDetails.set(index, editSerie);
                                    workoutDetailsAdapter.notifyItemChanged(index + 1);
                                    break;
                                }
                            }
                        }
                    }
                    // Replacing the data notifies only the row of the replaced serie.
                    result = Unit.INSTANCE;
                }
            }
        }
        if (result == null) {
            Toast.makeText(workoutDetailsFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
