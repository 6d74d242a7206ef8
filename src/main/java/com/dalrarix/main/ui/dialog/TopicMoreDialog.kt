/*
 * Bottom sheet of topic actions whose visible rows and labels depend on the owner, cooperator,
 * chargeable, subscribed and hasSubscribers flags of SubscriptionStatusData. bindContent wires all
 * rows once, at construction. The delete row opens a ConfirmDialog whose text and action come from
 * the same flags. Confirming deletes the topic for owners and quits it for everyone else, through
 * the shared TopicViewModel.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.framework.base.BaseActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.databinding.DialogTopicChatMoreBinding
import com.dalrarix.main.ui.activity.ReplyPersonalityActivity
import com.dalrarix.main.ui.activity.TopicManageActivity
import com.dalrarix.main.ui.activity.TopicPersonalActivity
import com.dalrarix.main.ui.fragment.OpenPointsWebAction
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.SubscriptionStatusData
import app.res.StringRes

class TopicMoreDialog(activity: FragmentActivity, val permission: SubscriptionStatusData) :
    BaseDialogFragment.DialogBuilder<TopicMoreDialog>(activity) {

    private val binding = DialogTopicChatMoreBinding.inflate(LayoutInflater.from(activity))

    /**
     * The view model is fetched from the app-wide fragment store under the TopicHelper.source key,
     * so calls made here go to whichever TopicViewModel that store holds for that key.
     */
    private val topicViewModel = AppGlobals.fragmentViewModelStore.get(TopicHelper.source, TopicViewModel::class.java)

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        bindContent()
    }

    fun showConfirm() {
        // Owner is checked first, so a user who is both owner and cooperator sees owner wording.
        // Owner text then splits on chargeable, followed by the cooperator case and finally the
        // plain subscriber case.
        val (title, msg) = if (permission.owner) {
            if (permission.chargeable) {
                "确定删除" to "删除后无法恢复"
            } else {
                "删除后无法恢复" to "已有订阅用户将失去对该专题的访问权限，且无法召回"
            }
        } else if (permission.cooperator) {
            "退出后当前协作权益将立即失效，如需再次加入，请联系管理员邀请。" to "该操作无法撤销，请谨慎确认"
        } else {
            "确定要退出这个专题吗？" to "退出后可在知识岛找回再次订阅"
        }
        ConfirmDialog(activity).setTitle(title).setMessage(msg).setOnConfirm {
            if (permission.owner) {
                topicViewModel.deleteTopic(topicViewModel.getTopicId())
            } else {
                topicViewModel.quitTopic(topicViewModel.getTopicId())
            }
            // The confirm dialog is passed in as nullable, hence the safe call. Both dialogs are
            // closed before the loading indicator is shown on a BaseActivity host.
            it?.dismiss()
            dismiss()
            (activity as? BaseActivity)?.showLoading("")
        }.setOnCancel {
            it?.dismiss()
        }.create().show()
    }


    private fun bindContent() = binding.apply {
        // The stored usage value is cast to Int and negative values clamp to zero, so a stored -3
        // displays as 0.
        tvPoints.text = (MmkvStore.get("usage", 0) as Int).coerceAtLeast(0).toString()
        clPoints.setThrottledClick { OpenPointsWebAction(activity)() }
        clHistory.setThrottledClick {
            TopicChatHistoryDialog(activity, topicViewModel).createAndShow()
        }
        tvManage.setText(if (permission.owner || permission.cooperator) StringRes.topicManageOwner else StringRes.topicManageSubscriber)
        clManage.setThrottledClick {
            // With a non-empty source the manage screen opens. With an empty source the hosting
            // activity is finished instead.
            if (TopicHelper.source.isEmpty().not()) {
                dismiss()
                TopicManageActivity.startActivity(activity)
            } else {
                dismiss()
                activity.finish()
            }
        }
        clCreatorCenter.setVisible(permission.owner && permission.chargeable)
        clCreatorCenter.setThrottledClick {
            dismiss()
            TopicHelper.openCreatorCenter(context)
        }
        clSetting.setVisible(permission.owner || permission.cooperator)
        clSetting.setThrottledClick {
            dismiss()
            TopicPersonalActivity.start(activity)
        }
        clPersonality.setVisible(permission.owner || permission.cooperator)
        clPersonality.setThrottledClick {
            dismiss()
            ReplyPersonalityActivity.start(activity)
        }
        // The infix or binds tighter than &&, so the owner term reads owner && (!chargeable or
        // !hasSubscribers). For example, an owner of a chargeable topic that has subscribers sees
        // this row only if they are also a cooperator.
        clDelete.setVisible(
            (permission.owner && permission.chargeable.not() or permission.hasSubscribers.not()) || permission.cooperator
                    || (permission.subscribed && permission.chargeable.not()))
        tvDelete.setText(if (permission.owner) StringRes.topicDelete else StringRes.topicQuit)
        clDelete.setThrottledClick {
            showConfirm()
        }
        tvCancel.setThrottledClick {
            dismiss()
        }
    }
}
