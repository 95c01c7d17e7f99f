/*
 * Holds the views of one account row, looked up once when the holder is created so that each bind
 * only sets their values.
 */
package app.center.list

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R

class AccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The adapter attaches the row's click listener here rather than to the whole item view.
     */
    val itemClickArea = view.findViewById<View>(R.id.item_click_account_selector)
    val userNameText: TextView = view.findViewById(R.id.tv_name_user_account_selector)
    val centerNameText: TextView = view.findViewById(R.id.tv_name_center_account_selector)
    val photoImage: ImageView = view.findViewById(R.id.iv_account_selector)
    val radioButton: RadioButton = view.findViewById(R.id.rb_account_selector)
    val separator: View = view.findViewById(R.id.separator_account_selector)
}
