// Stand-in for MPAndroidChart 3.1.0: one point of a line (x, y). Parcelable, as the app writes
// entries into parcels.
package com.github.mikephil.charting.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Entry implements Parcelable {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The stub writes only x and y, while the library's Entry also writes a flag and any
        // attached data, so the parcel layouts differ.
        dest.writeFloat(x);
        dest.writeFloat(y);
    }

    public static final Parcelable.Creator<Entry> CREATOR = new Parcelable.Creator<Entry>() {
        @Override
        public Entry createFromParcel(Parcel source) {
            float x = source.readFloat();
            float y = source.readFloat();
            return new Entry(x, y);
        }

        @Override
        public Entry[] newArray(int size) {
            return new Entry[size];
        }
    };
}
