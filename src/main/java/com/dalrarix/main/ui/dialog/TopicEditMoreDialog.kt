/*
 * Builds a bottom-sheet dialog of topic actions: visit and search counts, a credit quota line, a
 * layout switch, and rows that call a caller-supplied callback and then dismiss. The init block
 * inflates and wires the views once. createFragment then starts two coroutines in the fragment's
 * lifecycle scope. One refreshes the quota from AppViewModel.userFlow and the other requests fresh
 * user info, so the quota text follows user updates while the dialog's fragment is alive.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.databinding.DialogTopicEditMoreBinding
import kotlinx.coroutines.launch

class TopicEditMoreDialog(
    activity: FragmentActivity,
    val ownerId:String,
    val showGroupLayout:Boolean,
    val showNameLayout:Boolean,
    val showVisitAndSearch:Boolean,
    val visitCount:Int,
    val searchCount:Int,
    val onChangeName:(Int)->Unit,
    val onChangeAuthor:()->Unit,
    val onClickRecharge:()->Unit,
    val onClickApi:()->Unit,
    val onChangeLayout:(Boolean)->Unit
) : BaseDialogFragment.DialogBuilder<TopicEditMoreDialog>(activity) {
    private val binding = DialogTopicEditMoreBinding.inflate(LayoutInflater.from(activity))

    /**
     * Taken from the app-wide AppGlobals store, not a fragment-scoped one; only its userFlow is
     * read, in createFragment.
     */
    private val viewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)

        bindViews()
    }

    private fun bindViews(){
        // Visit row, search row and their divider are hidden together, so the divider never shows
        // on its own.
        if(!showVisitAndSearch){
            binding.llVisit.hide()
            binding.llSearch.hide()
            binding.vDivider.hide()
        }

        // The API entry is only shown to the topic's owner
        binding.llApi.setVisible(ownerId == UserServiceProvider.getUserInfo()?.uid)

        binding.tvVisitCount.text =  "访问人数 $visitCount"
        binding.tvSearchCount.text =  "搜索次数 $searchCount"
        // First fill uses the user info available right now; createFragment refreshes it once
        // newer data arrives.
        updateQuota()

        binding.llName.setVisible(showNameLayout)
        // The name row and the description row share onChangeName, passing 1 and 2 respectively so
        // the caller can tell them apart.
        binding.llName.setThrottledClick {
            onChangeName(1)
            dismiss()
        }

        binding.llAuthor.setThrottledClick {
            onChangeAuthor()
            dismiss()
        }
        binding.llApi.setThrottledClick {
            onClickApi()
            dismiss()
        }
        binding.llDesc.setThrottledClick {
            onChangeName(2)
            dismiss()
        }
        binding.llAddQuota.setThrottledClick {
            onClickRecharge()
            dismiss()
        }
        binding.gLayout.setVisible(showGroupLayout)
        // Starts checked only when the stored layout type equals 1. The listener just forwards
        // isChecked and does not write the preference itself.
        binding.scLayout.isChecked = AppPreferences.keyTopicLayoutType == 1
        binding.scLayout.setOnCheckedChangeListener { buttonView, isChecked ->
            onChangeLayout(isChecked)
        }
    }

    fun updateQuota(){
        UserServiceProvider.getUserInfo()?.let {
            // Shows used credit over total: with creditTotal 100 and creditRest 30 the text reads
            // 70/100. When getUserInfo returns null the previous text stays.
            binding.tvQuota.text =  String.format("积分（%d/%d）", it.creditTotal - it.creditRest, it.creditTotal)
        }
    }

    override fun createFragment(): BaseDialogFragment {
        // Both coroutines run in the fragment's lifecycleScope, so they are cancelled when that
        // fragment is destroyed.
        return super.createFragment().apply {
            // Refresh the quota whenever the user changes, then fetch the latest user info
            lifecycleScope.launch {
                viewModel.userFlow.collect { user ->
                    updateQuota()
                }
            }
            lifecycleScope.launch {
                UserServiceProvider.updateUserInfo()
            }
        }
    }
}
