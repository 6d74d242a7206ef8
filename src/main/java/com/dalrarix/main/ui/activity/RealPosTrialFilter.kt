/*
 * Permission predicate selected by realPos: non-trial permissions always pass, and trial ones pass
 * only if the flag for that position allows viewing.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.Permission

class RealPosTrialFilter(private val realPos: Int) : (Permission) -> Boolean {
    override fun invoke(permission: Permission): Boolean {
        // Any realPos other than 1 or 2, such as 0 or -1, checks canViewArticle.
        return when (realPos) {
            // Comparing with true makes a null trialCanViewKnowledgeList count as not allowed.
            1 -> !permission.trial || permission.trialCanViewKnowledgeList == true
            2 -> !permission.trial || permission.canViewComment
            else -> !permission.trial || permission.canViewArticle
        }
    }
}
