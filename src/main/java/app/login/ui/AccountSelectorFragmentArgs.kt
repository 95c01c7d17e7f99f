/*
 * Navigation arguments for the account selector, holding the duplicate accounts as a parcelable
 * array. fromBundle rebuilds them and throws IllegalArgumentException when the key is absent or
 * its value is null.
 */
package app.login.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.login.DuplicateAccount

data class AccountSelectorFragmentArgs(
  val duplicateAccounts: Array<DuplicateAccount>
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccountSelectorFragmentArgs {
      // Gives the bundle the class loader it needs to unparcel DuplicateAccount entries.
      bundle.setClassLoader(AccountSelectorFragmentArgs::class.java.classLoader)
      val __duplicateAccounts : Array<DuplicateAccount>?
      if (bundle.containsKey("duplicateAccounts")) {
        val __array = bundle.getParcelableArray("duplicateAccounts")
        if (__array != null) {
          // Each element is cast, so an array holding another Parcelable type fails here with
          // ClassCastException.
          __duplicateAccounts = Array(__array.size) { __array[it] as DuplicateAccount }
        } else {
          __duplicateAccounts = null
        }
        if (__duplicateAccounts == null) {
          throw IllegalArgumentException("Argument \"duplicateAccounts\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"duplicateAccounts\" is missing and does not have an android:defaultValue")
      }
      return AccountSelectorFragmentArgs(__duplicateAccounts)
    }
  }
}
