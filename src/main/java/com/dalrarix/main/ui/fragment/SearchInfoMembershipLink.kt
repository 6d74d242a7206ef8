/*
 * A zero-argument callback that opens the member-center page in `CommonWebViewActivity`. It
 * appends a tab parameter chosen by the flag and passes an empty string as the last argument.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.main.ui.activity.CommonWebViewActivity
import config.UrlConfig.memberCenterUrl
import kotlin.jvm.internal.Lambda

class SearchInfoMembershipLink(
    private val isMember: Boolean,
    private val fragment: SearchInfoFragment,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        openMembershipPage()
    }

    fun openMembershipPage() {
        with(fragment) {
            // When built by `SearchInfoMembershipCheck`, this flag holds the expiry-check result,
            // not the collected flow value. True opens the points tab; false opens the membership
            // tab.
            if (isMember) {
                CommonWebViewActivity.start(
                    requireActivity(),
                    "${memberCenterUrl()}&tab=points",
                    ""
                )
            }else{
                CommonWebViewActivity.start(
                    requireActivity(),
                    "${memberCenterUrl()}&tab=membership",
                    ""
                )
            }
        }

    }

}
