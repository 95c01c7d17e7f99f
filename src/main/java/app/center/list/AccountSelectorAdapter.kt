/*
 * Shows duplicate accounts under a header row and marks one of them as selected with a radio
 * button. Position 0 is the header and position n shows accountList[n - 1], so every count and
 * index is shifted by one. selectedPosition holds an adapter position, not a list index. Each
 * account row gets a click listener built with this adapter and its position, and header holders
 * skip binding.
 */
package app.center.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.login.DuplicateAccount

class AccountSelectorAdapter(
    val accountList: List<DuplicateAccount>,
    val listener: AccountSelectListener,
    var selectedPosition: Int = -1
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each position gets its own view type, so only position 0 becomes a header, and a holder is
     * reused only at the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount() = accountList.size + 1

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as? AccountViewHolder)?.run {
            val onClick = PageClickListener(this@AccountSelectorAdapter, position)
            itemClickArea.setOnClickListener(onClick)
            // position 0 is the header, accounts start at 1
            val item = accountList[position - 1]
            // The > 0 test excludes the header and the -1 default; selectedPosition 2 checks the
            // row for accountList[1].
            val isSelected = (selectedPosition > 0) && selectedPosition == position
            // With 3 accounts itemCount is 4, so only position 3 hides its separator.
            val isLast = position + 1 >= itemCount
            Glide.with(photoImage).load(item.photo)
                .thumbnail(Glide.with(photoImage).load(null as String?))
                .into(photoImage)
            userNameText.text = item.name
            centerNameText.text = item.centerName
            radioButton.isChecked = isSelected
            separator.isInvisible = isLast
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            HeaderViewHolder(
                inflater.inflate(R.layout.header_account_selector, parent, false)
            )
        } else {
            AccountViewHolder(
                inflater.inflate(R.layout.item_account_selector, parent, false)
            )
        }
    }
}
