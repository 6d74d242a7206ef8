/*
 * Handles the stop-search dialog: it sets selectedTags, emits a cleared (false, "") pair on
 * uriFlow, restores the bottom search, bottom-search and book icons, hides the stop icon, marks
 * the activity aborted and closes the dialog.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.ActivitySearchResultBinding
import com.dalrarix.main.viewmodel.MainViewModel
import kotlinx.coroutines.launch

class StopSearchDialogAction(private val activity: SearchResultActivity, private val binding: ActivitySearchResultBinding) : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        val mViewModel = this.activity.mViewModel
        (mViewModel as MainViewModel).selectedTags.setValue(true)
        // uriFlow.emit can suspend, so it runs in lifecycleScope; the view changes below do not
        // wait for it, and the coroutine ends with the activity's lifecycle.
        this.activity.lifecycleScope.launch {
            val viewModel = activity.mViewModel
            (viewModel as MainViewModel).uriFlow.emit(Pair(false, ""))
        }
        (this.activity.mBinding as ActivitySearchResultBinding).clBottomView.llSearch.show()
        (this.activity.mBinding as ActivitySearchResultBinding).clBottomView.ivSearchBottom.show()
        (this.activity.mBinding as ActivitySearchResultBinding).clBottomView.ivBook.show()
        // The stop icon is reached through the binding passed in, while the three icons above use
        // the activity's own binding.
        binding.clBottomView.ivStop.hide()
        this.activity.setAborted(true)
        // A null dialog only skips the dismissal; every state change above still applies.
        dialog?.dismiss()
    }
}
