/*
 * Reads the generateDiet flag from a navigation Bundle and defaults to false when the key is
 * missing.
 */
package diet.ui.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class DietLOPDFragmentArgs(
	val generateDiet: Boolean = false
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): DietLOPDFragmentArgs {
			val __generateDiet : Boolean
			bundle.setClassLoader(DietLOPDFragmentArgs::class.java.classLoader)
			// getBoolean alone would also return false for a missing key, so this branch only
			// makes the default explicit.
			if (bundle.containsKey("generateDiet")) {
				__generateDiet = bundle.getBoolean("generateDiet")
			} else {
				__generateDiet = false
			}
			return DietLOPDFragmentArgs(__generateDiet)
		}
	}
}
