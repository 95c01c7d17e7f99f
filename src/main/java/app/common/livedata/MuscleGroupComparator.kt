/*
 * Compares string resources resolved through the given context, ignoring case, so the order
 * follows that context's language; labels that match apart from case compare as 0.
 */
package app.common.livedata

import android.content.Context
import com.zalnerix.common.entities.uimodel.healthtest.MuscleGroup

/**
 * Orders muscle groups alphabetically by their label in the context's language.
 */
class MuscleGroupComparator(private val context: Context) : Comparator<MuscleGroup> {
    override fun compare(a: MuscleGroup, b: MuscleGroup): Int {
        return context.getString(a.labelRes).compareTo(context.getString(b.labelRes), ignoreCase = true)
    }
}
