/*
 * Builds grid rows for a list of menu options, one row per list entry. Each row shows the option's
 * remote photo loaded with Glide, its title, and an icon looked up from the option id. The shared
 * AtomicBoolean decides whether the option with id 5 shows a badge. The flag is read on every
 * getView, so a change only appears once the row is drawn again.
 */
package app.center.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.MenuOption
import com.zalnerix.common.entities.api.getItemMenu
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class CenterOptionsAdapter(
    private val centerOptions: ArrayList<MenuOption>,
    val hasNotificationPending: AtomicBoolean
) : BaseAdapter() {

    override fun getCount(): Int = centerOptions.size

    override fun getItem(position: Int) = centerOptions[position]

    /**
     * The item id is simply the position, so ids are not stable if the list changes.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * The view passed in is not reused: every call inflates a new row, so the badge starts from
     * the layout's default visibility and is only ever made visible below.
     */
    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(parent?.context)
        val v = inflater.inflate(R.layout.item_option_menu_grid_with_photo, parent, false)
        val urlPhoto = centerOptions[position].urlPhoto
        val tempImageView = v.findViewById<View>(R.id.iv_photo_option_menu) as ImageView
        Glide.with(tempImageView)
            .load(urlPhoto)
            .thumbnail(Glide.with(tempImageView).load(null as String?))
            .into(tempImageView)

        val title = centerOptions[position].title
        val tv = v.findViewById<View>(R.id.tv_option_menu) as TextView
        tv.text = title

        val drawableRef = v.findViewById<View>(R.id.iv_icon_option_menu) as ImageView
        // getItemMenu may return null for an unknown id; the icon view then keeps whatever image
        // the layout gives it.
        val item = getItemMenu(centerOptions[position].idOption)
        item?.let { drawableRef.setImageResource(it.icon) }

        // Option 5 shows the badge while a notification is pending
        if (centerOptions[position].idOption == 5) {
            if (hasNotificationPending.get()) {
                v.findViewById<ImageView>(R.id.iv_badge).visibility = View.VISIBLE
            }
        }
        return v
    }
}
