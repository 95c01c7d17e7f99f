/*
 * Holds one chart line's color, points and axis settings, and flattens them into a Parcel and
 * back. Fields are written and read in one fixed order. Each of the two optional bounds is
 * preceded by a presence flag, so a null value survives the round trip.
 */
package app.chart

import android.os.Parcel
import android.os.Parcelable
import com.github.mikephil.charting.data.Entry

data class LineChartEntry(
    var color: Int,
    var entries: ArrayList<Entry>,
    var rightDependency: Boolean = false,
    var unit: String = "",
    var granuability: Float = 10f,
    var minValue: Float? = null,
    var maxValue: Float? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(color)
            writeInt(entries.size)
            entries.forEach {
                // Each Entry is written as a Parcelable together with its class name, which is why
                // reading it back needs a class loader.
                writeParcelable(it, flags)
            }
            writeInt(if (rightDependency) 1 else 0)
            writeString(unit)
            writeFloat(granuability)
            // A present bound is written as 1 followed by the float, for example 1 then 5.0. A
            // null bound writes only 0, so the reader must check the flag before reading a float.
            minValue?.let {
                writeInt(1)
                writeFloat(it)
            } ?: run {
                writeInt(0)
            }
            maxValue?.let {
                writeInt(1)
                writeFloat(it)
            } ?: run {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LineChartEntry> {
        override fun createFromParcel(parcel: Parcel): LineChartEntry {
            val color = parcel.readInt()
            val entries = ArrayList<Entry>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(parcel.readParcelable<Entry>(LineChartEntry::class.java.classLoader)!!)
                }
            }
            val rightDependency = parcel.readInt() != 0
            val unit = parcel.readString()!!
            val granuability = parcel.readFloat()
            val minValue = if (parcel.readInt() != 0) parcel.readFloat() else null
            val maxValue = if (parcel.readInt() != 0) parcel.readFloat() else null
            return LineChartEntry(
                color, entries, rightDependency, unit,
                granuability, minValue, maxValue
            )
        }

        override fun newArray(size: Int): Array<LineChartEntry?> {
            return arrayOfNulls(size)
        }
    }
}
