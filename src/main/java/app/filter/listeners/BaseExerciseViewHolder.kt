/*
 * Contract for list holders that can clear their selection and toggle an empty-list state.
 */
package app.filter.listeners

interface BaseExerciseViewHolder {

    fun clearSelection()
    fun setEmptyState(isEmpty: Boolean)
}
