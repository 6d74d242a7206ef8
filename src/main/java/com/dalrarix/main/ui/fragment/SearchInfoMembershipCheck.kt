/*
 * Collects Boolean values from a flow. For each true value, it checks whether the user's expiry
 * date has not yet passed. It then shows `UpgradeAccountDialog` with that result and a
 * `SearchInfoMembershipLink` carrying the same flag. False values show nothing.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.main.ui.dialog.UpgradeAccountDialog
import kotlinx.coroutines.flow.FlowCollector

class SearchInfoMembershipCheck(
    private val fragment: SearchInfoFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        checkMembership(value)
    }
    suspend fun checkMembership(isMember: Boolean) {
        with(fragment) {
            if (isMember) {
                // Missing user info or a missing expiry date passes an empty string to
                // `isNotExpired`.
                val data = UserServiceProvider.getUserInfo()?.expiryDate ?: ""
                val isMemberActive = TextHelper.isNotExpired(data)
                UpgradeAccountDialog(requireActivity(), isMemberActive, SearchInfoMembershipLink(isMember = isMemberActive, fragment = fragment))
                    .createAndShow()
            }
        }
    }


}
