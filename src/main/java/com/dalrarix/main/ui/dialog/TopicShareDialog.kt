/*
 * Builds a bottom-sheet dialog that shows a topic's share link. The owner can switch the link on
 * or off, make it editable or hide the left menu, and anyone can copy the link while it is active.
 * Data arrives from the view model's shareTopicFlow in two ways: the constructor binds the latest
 * cached emission, and the fragment's collector refreshes mShare and the URL text. Every switch
 * change goes through saveShare, which updates mShare, rebinds all views and then asks the view
 * model to persist the settings. Turning the link off needs a confirmation dialog first.
 */
package com.dalrarix.main.ui.dialog

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.res.ColorRes
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.login.LoginDrawables
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.DialogTopicShareBinding
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.ShareTopicResp
import kotlinx.coroutines.launch
import toast.ToastUtils

class TopicShareDialog(
    val act: FragmentActivity,
    private val viewModel: TopicViewModel,
    private val onDismiss: (() -> Unit)? = null,
    private val onShare: (() -> Unit)? = null,
) : BaseDialogFragment.DialogBuilder<TopicShareDialog>(act) {
    /**
     * Set only from the replay cache in init or from the flow collector. saveShare and the copy
     * click read it, so they depend on one of those having run first.
     */
    private lateinit var mShare: ShareTopicResp
    /**
     * Inflated when the builder is constructed, so init can wire every view before any fragment
     * exists.
     */
    private val binding = DialogTopicShareBinding.inflate(LayoutInflater.from(context))

    init {
        binding.run {
            setContentView(root)
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)

            ivClose.setThrottledClick { dismiss() }
            // This is hidden when no onShare callback is given. bindShare later also requires the
            // user to be the owner.
            setVisible(tvTopicShareImg, onShare != null)
            tvShareUrl.movementMethod = ScrollingMovementMethod()

            // 访问和权限控制
            tvSetting.text = SpannableString("访问和权限控制").apply {
                setSpan(UnderlineSpan(), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            flSetting.setThrottledClick {
                // The nested dialog gets a callback that closes this dialog too.
                ShareTopicDialog(activity, viewModel) {
                    this@TopicShareDialog.dismiss()
                }.createAndShow()
            }

            tvTopicShareImg.setThrottledClick {
                // The dialog is dismissed before onShare runs, so the caller's action starts after
                // this sheet closes.
                dismiss()
                onShare?.invoke()
            }
        }

        // If the cache is empty or the cached response has no data, nothing is bound here.
        viewModel.shareTopicFlow.replayCache.getOrNull(0)?.data?.let {
            mShare = it
            viewModel.shareTopicResp = it
            bindShare(mShare)
        }
    }

    override fun createFragment(): BaseDialogFragment {
        val dialogFragment = super.createFragment()
        dialogFragment.setOnDismissListener {
            onDismiss?.invoke()
        }
        // The collector is tied to the fragment's lifecycleScope and stops when the fragment is
        // destroyed. On each success it stores the data and sets only the URL text; it does not
        // call bindShare.
        dialogFragment.lifecycleScope.launch {
            viewModel.shareTopicFlow.collect {
                if (it.isSuc()) {
                    // This assumes a successful response always carries data.
                    mShare = it.data!!
                    viewModel.shareTopicResp = mShare
                    binding.tvShareUrl.text = mShare.fullUrl
                }
            }
        }
        return dialogFragment
    }

    fun bindShare(share: ShareTopicResp) {
        binding.run {
            setVisible(scActive, share.owner)
            setVisible(tvActive, share.owner)
            setVisible(tvTopicShareImg, onShare != null && share.owner)
            setVisible(flSetting, share.owner)

            // The bold span covers indices 11 to 12. The prefix 通过此链接访问的用户可 has 11 characters, so
            // the span lands exactly on the two-character verb inserted here.
            tvSubtitle.text = SpannableString("通过此链接访问的用户可${if (share.canEdit) "编辑" else "查看"}专题、使用专题知识库进行搜索或者进行专题协作搭建").apply {
                setSpan(StyleSpan(Typeface.BOLD), 11, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            // The copied icon resets to the plain copy icon when the URL shown no longer contains
            // the new url. With a null url, contains("") is true, so the icon stays as it is.
            if (!tvShareUrl.text.contains(share.url ?: ""))
                ivCopy.setImageResource(LoginDrawables.icon_copy)
            tvShareUrl.text = share.fullUrl
            // The listener is removed before isChecked is set, so the programmatic change doesn't
            // trigger a save. It is attached again afterwards. scHide and scEditable follow the
            // same pattern.
            scActive.setOnCheckedChangeListener(null)
            scActive.isChecked = share.active
            scActive.isEnabled = share.owner
            scActive.alpha = if (share.owner) 1.0f else 0.5f
            scActive.setOnCheckedChangeListener(ActiveSwitchListener(share))
            flCopy.setThrottledClick {
                if (share.active) {
                    // This reads mShare rather than the captured share, so it copies the latest
                    // URL delivered by the collector.
                    if (!mShare.url.isNullOrEmpty()) {
                        AndroidUtils.copyToClipboard(act, mShare.fullUrl)
                        ivCopy.setImageResource(DrawableIds.icon_copied)
                        ToastUtils.show("已复制")
                    }
                }
            }
            setVisible(clBottom, share.owner)

            scHide.apply {
                setOnCheckedChangeListener(null)
                isChecked = share.hideLeftMenu
                isEnabled = share.active
                alpha = if (share.active) 1.0f else 0.5f
                // highlight is always false here; only activation through updateActive can pass
                // true.
                setOnCheckedChangeListener { _, isChecked ->
                    saveShare(share.id, share.active, share.canEdit, share.canDownload, false, isChecked)
                }
            }
            scEditable.apply {
                setOnCheckedChangeListener(null)
                isChecked = share.canEdit
                isEnabled = share.active
                alpha = if (share.active) 1.0f else 0.5f
                setOnCheckedChangeListener { _, isChecked ->
                    saveShare(share.id, share.active, isChecked, share.canDownload, false, share.hideLeftMenu)
                }
            }

            tvActive.text = if (share.active) "链接（已开启）" else "链接（已关闭）"
            tvActive.alpha = if (share.owner) 1.0f else 0.5f
            val alpha = if (share.active) 1.0f else 0.5f
            tvTopicShareImg.isEnabled = share.active
            tvShareUrl.alpha = alpha
            tvHide.alpha = alpha
            tvTopicShareImg.alpha = alpha
            tvHideSubtitle.alpha = alpha
            tvEditable.alpha = alpha
            tvEditableSubtitle.alpha = alpha
            flSetting.isEnabled = share.active
            flSetting.alpha = alpha
            llMiddle.setBackgroundResource(if (share.active) DrawableIds.bg_share_middle_active else DrawableIds.bg_share_middle_inactive)
            flCopy.setBackgroundResource(if (share.active) DrawableIds.bg_share_copy_active else DrawableIds.bg_share_copy_inactive)
        }
    }

    private inner class ActiveSwitchListener(private val resp: ShareTopicResp) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Unchecking immediately restores the checked state with no listener attached. The
            // switch goes off only if the user confirms, and the dismiss callback then reattaches
            // this listener.
            if (!isChecked) {
                binding.scActive.setOnCheckedChangeListener(null)
                binding.scActive.isChecked = true

                ConfirmDialog(activity)
                    .setConfirmText("确定关闭")
                    .setMessage(SpannableString("您确定要关闭分享吗？关闭分享将使当前分享链接失效。")
                        .apply {
                            setSpan(
                                ForegroundColorSpan(AndroidUtils.getColor2(ColorRes.colorDanger)),
                                10,
                                this.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        })
                    .setConfirmColor(AndroidUtils.getColor2(ColorRes.colorDanger))
                    .setOnConfirm {
                        it?.dismiss()
                        // The listener is still detached at this point, so this assignment does
                        // not call onCheckedChanged again.
                        binding.scActive.isChecked = false
                        updateActive(false)
                    }
                    .setOnCancel {
                        it?.dismiss()
                    }.addDismissCallback(object : BaseDialog.OnDismissCallback {
                        override fun onDismiss(dialog: BaseDialog) {
                            binding.scActive.setOnCheckedChangeListener(this@ActiveSwitchListener)
                        }
                    })
                    .createAndShow()
            } else {
                updateActive(true)
            }
        }

        private fun updateActive(active: Boolean) {
            // Activating a share with no url yet saves fixed settings: not editable, downloadable,
            // highlighted and with the left menu hidden. Otherwise the current flags are kept, and
            // highlight equals active.
            if (resp.url.isNullOrEmpty() && active) {
                saveShare(resp.id, true, false, true, true, true)
            } else {
                saveShare(resp.id, active, resp.canEdit, resp.canDownload, active, resp.hideLeftMenu)
            }
        }
    }

    /**
     * copy maps to canDownload. mShare is changed and rebound before the request is sent, so the
     * UI shows the new state straight away.
     */
    private fun saveShare(id: String, active: Boolean, editable: Boolean, copy: Boolean, highlight: Boolean, hideLeftMenu: Boolean) {
        mShare.active = active
        mShare.canEdit = editable
        mShare.canDownload = copy
        mShare.hideLeftMenu = hideLeftMenu
        bindShare(mShare)
        viewModel.shareTopic(id, active, editable, copy, highlight, hideLeftMenu)
    }

}
