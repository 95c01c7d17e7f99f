/*
 * Navigation arguments for the list screen, holding a nullable array of OnBoardingTask. fromBundle
 * requires the key to exist but accepts a null value for it. It copies the Parcelable array into a
 * typed array because the Bundle returns Parcelable[].
 */
package app.induction.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask

data class BraveVanListFragmentArgs(val onBoardingTaskList: Array<OnBoardingTask>?) :
    NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other?.javaClass != BraveVanListFragmentArgs::class.java) {
            return false
        } else {
            val args = other as BraveVanListFragmentArgs
            return if (this.onBoardingTaskList != args.onBoardingTaskList) false else true
        }
    }

    override fun hashCode(): Int {
        // Hashes by array content, and a null list hashes to 0.
        return this.onBoardingTaskList?.contentHashCode() ?: 0
    }

    override fun toString(): String {
        // contentToString prints the element values, and prints null for a null array.
        return "BraveVanListFragmentArgs(onBoardingTaskList=" + this.onBoardingTaskList.contentToString() + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BraveVanListFragmentArgs {
            bundle.classLoader = BraveVanListFragmentArgs::class.java.classLoader
            if (bundle.containsKey("onBoardingTaskList")) {
                val parcelableArray = bundle.getParcelableArray("onBoardingTaskList")
                val onBoardingTaskList: Array<OnBoardingTask>?
                if (parcelableArray != null) {
                    val list = ArrayList<OnBoardingTask>(parcelableArray.size)
                    var index = 0
                    val size = parcelableArray.size

                    while (index < size) {
                        val parcelable = parcelableArray[index]
                        // Each element is cast, and an element that is not an OnBoardingTask
                        // throws ClassCastException.
                        list.add(parcelable as OnBoardingTask)
                        ++index
                    }
                    onBoardingTaskList = list.toTypedArray()
                } else {
                    // A present key with a null value yields args holding null rather than an
                    // exception, unlike the missing-key case below.
                    onBoardingTaskList = null
                }

                return BraveVanListFragmentArgs(onBoardingTaskList)
            } else {
                throw IllegalArgumentException("Required argument \"onBoardingTaskList\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
