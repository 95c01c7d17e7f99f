/*
 * Callback that receives a chosen DuplicateAccount.
 */
package app.center.list

import com.zalnerix.common.entities.api.login.DuplicateAccount

interface AccountSelectListener {
    fun onAccountSelected(account: DuplicateAccount)
}
