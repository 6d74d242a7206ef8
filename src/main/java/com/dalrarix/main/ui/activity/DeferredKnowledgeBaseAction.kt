/*
 * Callback that only opens the activity's knowledge base dialog; handed to checkLogin.
 */
package com.dalrarix.main.ui.activity

class DeferredKnowledgeBaseAction(private val activity: MetaPdfActivity) : () -> Unit {
        override fun invoke() {
            activity.showKnowledgeBaseDialog()
        }

    }
