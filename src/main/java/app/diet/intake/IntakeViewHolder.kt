/*
 * Binds one intake card: the title from the intake type, an optional note link, kcal, name, the
 * validation switch and status icon, and an expandable details panel. bindUi resets each of these
 * views on every bind, because holders are reused across positions, and it expands the panel when
 * the intake's id is in the shared selection list. fillDetails rebuilds that panel from scratch.
 * Click handling goes to listener objects that receive this holder, the IntakeListener, the
 * adapter or the position.
 */
package app.diet.intake

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.diet.DietIntakeType
import com.zalnerix.common.entities.api.diet.Intake

internal class IntakeViewHolder(view : View) : RecyclerView.ViewHolder(view) {
    /**
     * The separator is inflated with a null root, so it is given explicit params: full width, and
     * a height read from a dimension resource and truncated to whole pixels.
     */
    private fun LinearLayout.addSeparator(inflater: LayoutInflater){
        addView(inflater.inflate(R.layout.item_separator, null, false), LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            itemView.context.resources.getDimension(R.dimen.distance_item_intake_menu_separator).toInt()
        ))
    }

    fun bindUi(
        intake: Intake,
        editable: Boolean,
        idIntakesSelected: ArrayList<Int>,
        listener: IntakeListener,
        adapter: IntakeAdapter,
        position: Int
    ) {
        val context = itemView.context
        // Looks up the localized title from the intake's type id; the same string is also passed
        // to the note listener.
        val type = DietIntakeType.getResStringWithIntakeType(context, intake.idIntake)
        itemView.findViewById<TextView>(R.id.tv_component_menu_diet_title).text = type

        itemView.findViewById<TextView>(R.id.tv_note).also { tvNote ->
            intake.observation.takeIf {  !it.isNullOrEmpty() }?.let {
                tvNote.visibility = View.VISIBLE
                tvNote.isEnabled = true
            } ?: run { tvNote.visibility = View.INVISIBLE }
            tvNote.setOnClickListener(IntakeNotesListener(intake, listener, this, type))
        }

        itemView.findViewById<TextView>(R.id.tv_item_intake_kcal).text = context.getString(R.string.txt_count_kcal, intake.kcals)

        itemView.findViewById<TextView>(R.id.tv_item_intake_name).text = intake.name

        val progressBar = itemView.findViewById<ProgressBar>(R.id.pb_sync).apply { visibility = View.GONE }
        val switch = itemView.findViewById<SwitchCompat>(R.id.switch_intake_menu_diet_validate)
        val imageView = itemView.findViewById<ImageView>(R.id.iv_item_intake_status)

        // The old listener is detached first because setting isChecked below would otherwise fire
        // a listener left over from another position and report a change the user never made.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = intake.isValidated

        // Validated intakes get a green-tinted check icon; otherwise the drawable is cleared so
        // that a reused holder does not keep an old icon.
        if (intake.isValidated) {
            imageView.setImageResource(R.drawable.ic_check_circle)
            DrawableCompat.setTint(imageView.drawable, ContextCompat.getColor(context, R.color.status_green))
        } else {
            imageView.setImageDrawable(null)
        }

        // Only editable lists show the switch and attach a listener tied to this row's position.
        if (editable) {
            switch.visibility = View.VISIBLE
            switch.setOnCheckedChangeListener(IntakeSwitchListener(progressBar, listener, position))
        }

        // Expansion state is kept in the adapter's selected id list, not in the holder, so it
        // survives recycling; a match fills the details panel again.
        if (intake.idIntake in idIntakesSelected) {
            val lyContent = itemView.findViewById<LinearLayout>(R.id.ly_item_intake_content)
            fillDetails(lyContent, intake, editable, listener)
            // Rotate the arrow with no duration so it shows the expanded state at once
            val arrow = itemView.findViewById<ImageView>(R.id.iv_item_intake_arrow)
            val animation = AnimationUtils.loadAnimation(arrow.context, R.anim.anim_rotate_right)
            animation.duration = 0L
            arrow.startAnimation(animation)
            lyContent.visibility = View.VISIBLE
        } else {
            // Collapses the panel, and clearAnimation removes any rotation left on the arrow from
            // an earlier bind.
            itemView.findViewById<LinearLayout>(R.id.ly_item_intake_content).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_item_intake_arrow).clearAnimation()
        }

        itemView.setOnClickListener(IntakeExpandListener(this, adapter, position))
    }

    /**
     * Clears the panel first so that repeated calls never add duplicate rows, then adds a
     * separator and a row for each of protein, carbohydrates, fat and elaboration, in that order.
     */
    fun fillDetails(
        lyContent: LinearLayout,
        intake: Intake,
        editable: Boolean,
        listener: IntakeListener
    ) {
        lyContent.removeAllViews()
        val inflater = LayoutInflater.from(itemView.context)

        lyContent.addSeparator(inflater)
        val vProteins = inflater.inflate(R.layout.item_intake_menu_diet_nutritional_value, null, false)
        vProteins.findViewById<TextView>(R.id.tv_intake_menu_nutritional_value).text = itemView.context.getString(R.string.txt_grams_protein, intake.proteins.toInt())
        lyContent.addView(vProteins)

        lyContent.addSeparator(inflater)
        val vHydrates = inflater.inflate(R.layout.item_intake_menu_diet_nutritional_value, null, false)
        vHydrates.findViewById<TextView>(R.id.tv_intake_menu_nutritional_value).text = itemView.context.getString(R.string.txt_grams_carbohydrates, intake.hydratos.toInt())
        lyContent.addView(vHydrates)

        lyContent.addSeparator(inflater)
        val vFats = inflater.inflate(R.layout.item_intake_menu_diet_nutritional_value, null, false)
        vFats.findViewById<TextView>(R.id.tv_intake_menu_nutritional_value).text = itemView.context.getString(R.string.txt_grams_grease, intake.fats.toInt())
        lyContent.addView(vFats)

        lyContent.addSeparator(inflater)
        val vMaking = inflater.inflate(R.layout.item_intake_menu_diet_elaboration, null, false)
        vMaking.findViewById<TextView>(R.id.tv_item_intake_elaboration).text = intake.making
        lyContent.addView(vMaking)

        // The choose-other button is added only for intakes that are not yet validated in an
        // editable list.
        if (!intake.isValidated && editable) {
            lyContent.addSeparator(inflater)
            val buttonView = inflater.inflate(R.layout.item_intake_menu_button_diet, null, false)
            buttonView.findViewById<CardView>(R.id.btn_item_intake_menu_choose_other).setOnClickListener(IntakeItemClickListener(listener, this))
            lyContent.addView(buttonView)
        }
    }
}
