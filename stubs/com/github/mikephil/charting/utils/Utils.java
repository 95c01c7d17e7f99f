// Stand-in for MPAndroidChart 3.1.0: the dp to pixel conversion the app calls.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public abstract class Utils {

    public static float convertDpToPixel(float dp) {
        // The stub always uses the system display metrics, while the library returns dp unchanged
        // until Utils.init has run.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
