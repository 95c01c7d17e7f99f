/*
 * Parcels a chart's x-axis labels, its line series and its text color and font ints, so the whole
 * set can be passed as one Parcelable. writeToParcel and createFromParcel must keep the same field
 * order: labels, series count, each series inline, then colorText and font.
 */
package app.chart

import android.os.Parcel
import android.os.Parcelable

data class LineChartData(
    var xVals: ArrayList<String>,
    var data: ArrayList<LineChartEntry>,
    var colorText: Int,
    var font: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeStringList(xVals)
            // The count goes before the series so the reader knows how many LineChartEntry records
            // follow.
            writeInt(data.size)
            data.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(colorText)
            writeInt(font)
        }
    }

    companion object CREATOR : Parcelable.Creator<LineChartData> {
        override fun createFromParcel(parcel: Parcel): LineChartData {
            val xVals = parcel.createStringArrayList()!!
            val data = ArrayList<LineChartEntry>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(LineChartEntry.CREATOR.createFromParcel(parcel))
                }
            }
            val colorText = parcel.readInt()
            val font = parcel.readInt()

            return LineChartData(xVals, data, colorText, font)
        }

        override fun newArray(size: Int): Array<LineChartData?> {
            return arrayOfNulls(size)
        }
    }
}
