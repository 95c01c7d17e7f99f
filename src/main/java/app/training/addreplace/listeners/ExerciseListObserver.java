/*
 * Draws the elements offered for adding or replacing in the exercise fragment's RecyclerView
 * whenever a new ElementsToAddOrReplace arrives. The filter control decides between two adapters
 * kept in fragment fields, ExerciseListAdapter and SectionsAdapter. An adapter that is still
 * attached is reused and refreshed. Otherwise a new one is built from the data, the action
 * argument, the child fragment manager and the fragment, and then attached. A null value shows a
 * long generic error toast, and showContent() runs at the end in every case.
 */
package app.training.addreplace.listeners;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.listeners.BaseExerciseViewHolder;
import app.training.adapter2.ExerciseListAdapter;
import app.training.adapter2.SectionsAdapter;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ExerciseListObserver implements Observer {
    public final /* synthetic */ AddOrReplaceExerciseFragment fragment;

    public /* synthetic */ ExerciseListObserver(AddOrReplaceExerciseFragment addOrReplaceExerciseFragment) {
        this.fragment = addOrReplaceExerciseFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AddOrReplaceExerciseFragment addOrReplaceExerciseFragment = this.fragment;
        ElementsToAddOrReplace elementsToAddOrReplace = (ElementsToAddOrReplace) obj;
        int i = AddOrReplaceExerciseFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(addOrReplaceExerciseFragment, "this$0");
        // Runs before the new value is checked, so the exercise adapter is refreshed even when the
        // value is null or sections are in use; row 0 is left out of this range.
        ExerciseListAdapter exerciseListAdapter = addOrReplaceExerciseFragment.exercisesAdapter;
        if (exerciseListAdapter != null) {
            int itemCount = exerciseListAdapter.getItemCount();
            exerciseListAdapter.notifyItemRangeChanged(1, itemCount);
        }
        Unit unit = null;
        if (elementsToAddOrReplace != null) {
            // Filter types 5, 6 and 7, and type 0 with a sub filter, are shown with the exercise list adapter
            if (elementsToAddOrReplace.getFilterExerciseControl().getFilterType() == 5 || elementsToAddOrReplace.getFilterExerciseControl().getFilterType() == 6 || elementsToAddOrReplace.getFilterExerciseControl().getFilterType() == 7 || (elementsToAddOrReplace.getFilterExerciseControl().getFilterType() == 0 && elementsToAddOrReplace.getFilterExerciseControl().getSubFilterId() != -1)) {
                // If the RecyclerView now holds some other adapter, the field is dropped, so a
                // fresh ExerciseListAdapter is built and attached below instead of refreshing one
                // that is not shown.
                if (!(((RecyclerView) addOrReplaceExerciseFragment.getCachedView(R.id.recycler_add_replace_exercise)).getAdapter() instanceof ExerciseListAdapter)) {
                    addOrReplaceExerciseFragment.exercisesAdapter = null;
                }
                ExerciseListAdapter exerciseListAdapter2 = addOrReplaceExerciseFragment.exercisesAdapter;
                if (exerciseListAdapter2 != null) {
                    BaseExerciseViewHolder baseExerciseViewHolder = exerciseListAdapter2.getHeaderHolder();
                    if (baseExerciseViewHolder != null) {
                        // The empty state follows the data count: a count of 0 shows it and a
                        // count of 3 hides it.
                        baseExerciseViewHolder.setEmptyState(exerciseListAdapter2.getDataCount() == 0);
                    }
                    BaseExerciseViewHolder baseExerciseViewHolder2 = exerciseListAdapter2.getHeaderHolder();
                    if (baseExerciseViewHolder2 != null) {
                        // Any earlier selection in the header is cleared on every refresh.
                        baseExerciseViewHolder2.clearSelection();
                    }
                    // The adapter's data has already changed, so every row is bound again from it.
                    exerciseListAdapter2.notifyDataSetChanged();
                    unit = Unit.INSTANCE;
                }
                // unit is still null only when no adapter was reused.
                if (unit == null) {
                    int type = addOrReplaceExerciseFragment.getArgs().getAction();
                    FragmentManager childFragmentManager = addOrReplaceExerciseFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    // The action argument becomes the adapter's type, and the fragment is passed
                    // as its last argument.
                    addOrReplaceExerciseFragment.exercisesAdapter = new ExerciseListAdapter(type, elementsToAddOrReplace, childFragmentManager, addOrReplaceExerciseFragment);
                    ((RecyclerView) addOrReplaceExerciseFragment.getCachedView(R.id.recycler_add_replace_exercise)).setAdapter(addOrReplaceExerciseFragment.exercisesAdapter);
                }
            } else {
                // The same rule applies to sections: a field that no longer matches the attached
                // adapter is dropped.
                if (!(((RecyclerView) addOrReplaceExerciseFragment.getCachedView(R.id.recycler_add_replace_exercise)).getAdapter() instanceof SectionsAdapter)) {
                    addOrReplaceExerciseFragment.sectionsAdapter = null;
                }
                SectionsAdapter sectionsAdapter = addOrReplaceExerciseFragment.sectionsAdapter;
                if (sectionsAdapter != null) {
                    BaseExerciseViewHolder baseExerciseViewHolder3 = sectionsAdapter.getHeaderHolder();
                    if (baseExerciseViewHolder3 != null) {
                        // Here the empty state follows isSportsAndActivitiesEmpty() rather than a
                        // data count.
                        baseExerciseViewHolder3.setEmptyState(sectionsAdapter.isSportsAndActivitiesEmpty());
                    }
                    BaseExerciseViewHolder baseExerciseViewHolder4 = sectionsAdapter.getHeaderHolder();
                    if (baseExerciseViewHolder4 != null) {
                        baseExerciseViewHolder4.clearSelection();
                    }
                    sectionsAdapter.notifyDataSetChanged();
                    unit = Unit.INSTANCE;
                }
                // With no reusable SectionsAdapter, a new one is built from the new value and
                // attached.
                if (unit == null) {
                    int type2 = addOrReplaceExerciseFragment.getArgs().getAction();
                    FragmentManager childFragmentManager2 = addOrReplaceExerciseFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
                    addOrReplaceExerciseFragment.sectionsAdapter = new SectionsAdapter(type2, elementsToAddOrReplace, childFragmentManager2, addOrReplaceExerciseFragment);
                    ((RecyclerView) addOrReplaceExerciseFragment.getCachedView(R.id.recycler_add_replace_exercise)).setAdapter(addOrReplaceExerciseFragment.sectionsAdapter);
                }
            }
            // Any non-null value counts as handled, whichever path ran, so only null reaches the
            // toast.
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            Toast.makeText(addOrReplaceExerciseFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
        }
        // Runs for null too, so the content is shown even when only the toast appears.
        addOrReplaceExerciseFragment.showContent();
    }
}
