/*
 * Holds one day row of the reservations list, whose container and progress bar the adapter fills
 * while binding, and sizes seat grids to their place count.
 */
package app.booking.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R

class DateViewHolder (val inflater:LayoutInflater, view: View) : RecyclerView.ViewHolder(view){

    lateinit var lyContent: LinearLayout
    @SuppressLint("StaticFieldLeak")
    @JvmField var progressBar: ProgressBar? = null

    fun configureGrid(gridView: GridView,bookingPlaces:Int){
        gridView.numColumns = bookingPlaces
        val dimension = gridView.context.resources.getDimension(R.dimen.size_place_selector)
        var factor = 1.75f
        if(bookingPlaces < 3){factor = 2f}
        // Example: dimension 10 and 4 places give 10 × 1.75 × 4 = 70; 2 places use factor 2,
        // giving 40.
        val size = (dimension * factor * bookingPlaces).toInt()
        gridView.layoutParams.width = size
        gridView.columnWidth = dimension.toInt()
    }
}
