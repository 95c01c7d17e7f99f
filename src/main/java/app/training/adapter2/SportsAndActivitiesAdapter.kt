/*
 * Lists either the center's sports or its activities as rows with an image, a title and a switch,
 * picked by sportsMode: 3 means sports and any other value means activities. getItemCount and
 * onBindViewHolder test the same value, so the count and the list being indexed always match. Each
 * bind sets the switch from the shared selection object by id and attaches new switch and row
 * click listeners.
 */
package app.training.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.training.listeners.TrainingFilterListener
import com.bumptech.glide.Glide
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace

class SportsAndActivitiesAdapter(
    @JvmField val delegate: TrainingFilterListener,
    @JvmField val getActivitiesAndSportsCenter: GetActivitiesAndSportsCenter,
    private val sportsMode: Int,
    private val elementsSelected: ElementsSelectedToAddOrReplace
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return if (sportsMode == 3) getActivitiesAndSportsCenter.sports.size
        else getActivitiesAndSportsCenter.activities.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ElementItemViewHolder is created here, so the cast holds for every row.
        val viewHolder = holder as ElementItemViewHolder
        if (sportsMode == 3) {
            val sport =
                getActivitiesAndSportsCenter.sports[position]
            viewHolder.apply {
                titleText.text = sport.name
                // If the URL fails to load, Glide runs the error request, which has a null model.
                Glide.with(imageView).load(sport.image.url)
                    .error(Glide.with(imageView).load(null as String?))
                    .into(imageView)
                // A sport counts as chosen when any selected sport has the same id, so the row is
                // on however many times that id appears.
                checkSwitch.isChecked = viewHolder
                    .elementsSelected.sportsSelected.any { it.id == sport.id }

                checkSwitch.setOnClickListener(
                    SportCheckListener(viewHolder, sport)
                )
                // The row click listener is given the bind-time position rather than the sport
                // itself.
                itemView.setOnClickListener(
                    SportItemClickListener(
                        this@SportsAndActivitiesAdapter,
                        position
                    )
                )
            }
        } else {
            val activity =
                getActivitiesAndSportsCenter.activities[position]
            viewHolder.apply {
                titleText.text = activity.name
                // Activities take their picture from photo rather than from an image object.
                Glide.with(imageView).load(activity.photo)
                    .error(Glide.with(imageView).load(null as String?))
                    .into(imageView)
                checkSwitch.isChecked = viewHolder
                    .elementsSelected.activitiesSelected.any { it.id == activity.id }
                checkSwitch.setOnClickListener(
                    ActivityCheckListener(viewHolder, activity)
                )
                itemView.setOnClickListener(
                    ActivityItemClickListener(
                        this@SportsAndActivitiesAdapter,
                        position
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ElementItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_sport_or_activity, parent, false),
            delegate,
            elementsSelected
        )
    }
}
