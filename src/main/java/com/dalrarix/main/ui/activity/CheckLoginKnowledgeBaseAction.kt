/*
 * Opens the knowledge base dialog at once when logged in; otherwise calls checkLogin with a
 * DeferredKnowledgeBaseAction, which opens the same dialog.
 */
package com.dalrarix.main.ui.activity

class CheckLoginKnowledgeBaseAction(private val activity: MetaPdfActivity) : () -> Unit {
        override fun invoke() {
            if (!activity.isLogin()) {
                activity.checkLogin(DeferredKnowledgeBaseAction(activity))
            } else {
                activity.showKnowledgeBaseDialog()
            }
        }
    }
