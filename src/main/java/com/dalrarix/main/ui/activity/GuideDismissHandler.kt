/*
 * Click handler that hides the guide overlay, then runs the activity's guide-dismiss Runnable
 * within the same call.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.framework.ext.hide
import com.dalrarix.main.databinding.ActivityMetaPptBinding

/** 关闭引导 */
class GuideDismissHandler(val binding: ActivityMetaPptBinding, val activity: com.dalrarix.main.ui.activity.MetaPptActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.clGuide.hide()
        activity.guideDismissAction.run()
    }
}
