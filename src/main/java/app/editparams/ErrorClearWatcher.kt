/*
 * Undoes the error state of a parameter row on the first edit after a failed save, then detaches
 * itself.
 */
package app.editparams

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.proyecto.be24fit.R
import androidx.core.content.ContextCompat

class ErrorClearWatcher(
    private val errorView: TextView,
    private val bottomSeparator: View,
    private val context: Context,
    private val editButton: ImageView,
    private val editText: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Hides the message, restores the accent separator and shows the edit button again so the user
     * can retry.
     */
    override fun afterTextChanged(s: Editable?) {
        errorView.visibility = View.GONE
        bottomSeparator.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.corporate_color
            )
        )

        editButton.visibility = View.VISIBLE
        // Removing itself keeps later edits from rerunning this and stops watchers from piling up
        // after repeated failed saves.
        editText.removeTextChangedListener(this)
    }
}
