/*
 * Builds a bottom dialog that lists topic templates in a two-column grid. It reports through
 * onDismissCallback how it closed. Templates come from AppViewModel.searchTemplateFlow, which is
 * collected once the fragment is created and filtered to displayPlatform 2 or 3. Tapping a topic
 * hides this dialog and opens TemplateInputDialog, whose result either closes this dialog with
 * code 0 or shows it again. The Back key and the back button report 1, and a cancel reports 2.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.adapter.CanIDoAdapter
import com.dalrarix.main.databinding.DialogCanIDoBinding
import decoration.SpacingItemDecoration
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.lifecycle.ScreenUtils

class CanIDoSettingDialog(
    activity: FragmentActivity,
    private val onDismissCallback: ((dismissType: Int) -> Unit)?
) : BaseDialogFragment.DialogBuilder<CanIDoSettingDialog>(activity) {
    private val binding: DialogCanIDoBinding = DialogCanIDoBinding.inflate(LayoutInflater.from(activity))

    private val appViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)

    private val topicAdapter = CanIDoAdapter().apply {
        // hide() is used instead of dismiss() so the dialog is kept and TopicSelectCallback can
        // bring it back with showAgain().
        onItemClickListener = { data ->
            // 点击后先隐藏当前弹窗，再打开所选项的弹窗
            hide()
            TemplateInputDialog.show(activity.supportFragmentManager, data, onResult = TopicSelectCallback(this@CanIDoSettingDialog))
        }
    }

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        // For a 2400 px screen the height is 2400 * 0.7 = 1680 px, and toInt() drops any fraction.
        setHeight((ScreenUtils.getScreenHeight() * 0.7).toInt())
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)

        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                onDismissCallback?.invoke(1)
                dialog.dismiss()
                true
            } else false
        }

        binding.tvTitle.text = "我能干点啥"
        binding.ivBack.setThrottledClick {
            onDismissCallback?.invoke(1)
            dismiss()
        }

        binding.rvTopic.layoutManager = GridLayoutManager(activity, 2)
        binding.rvTopic.addItemDecoration(SpacingItemDecoration(
            2, 10.dp(), 10.dp()
        ))
        binding.rvTopic.adapter = topicAdapter
    }

    override fun createFragment(): BaseDialogFragment = super.createFragment().apply {
        setOnCancelListener {
            onDismissCallback?.invoke(2)
        }

        // lifecycleScope here resolves to the created fragment, so collection ends with that
        // fragment. Each emission's filtered list is appended to what the adapter already holds.
        appViewModel.searchTemplateFlow.onEach {
            val list = it.system?.filter { it.displayPlatform == 2 || it.displayPlatform == 3 }
            topicAdapter.appendData(list)
        }.launchIn(lifecycleScope)
    }

    private class TopicSelectCallback(
        private val dialog: CanIDoSettingDialog
    ) : (Int) -> Unit {

        override fun invoke(it: Int) {
            // Result 0 closes this dialog and then reports 0, while any other value re-shows the
            // hidden dialog without reporting.
            if (it == 0) {
                dialog.dismiss()
                dialog.onDismissCallback?.invoke(0)
            } else {
                dialog.showAgain()
            }
        }
    }
}
