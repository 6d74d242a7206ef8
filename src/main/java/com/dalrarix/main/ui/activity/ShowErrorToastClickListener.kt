/*
 * Click callback that shows the captured GenerateError's msg as a toast through the activity.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.network.params.GenerateError

class ShowErrorToastClickListener(
    private val activity: TopicChatActivity,
    private val error: GenerateError
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.showToast(error.msg)
    }
}
