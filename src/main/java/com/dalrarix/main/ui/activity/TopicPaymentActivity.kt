/*
 * Edits a topic's subscription settings so it can be turned into a paid topic, then sends them to
 * the server. initListeners loads the current settings from a shared TopicViewModel into
 * originSetting and makes an editable copy, editedSetting. initView then links each switch and
 * text field to one field of that copy, and each change calls update to dim or light the confirm
 * button. On confirm, submitSetting checks the input, may ask the user to confirm, and then calls
 * openPayment, which sends the request and finishes the activity with result 1 on success.
 */
package com.dalrarix.main.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ActivityTopicPaymentBinding
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.TopicSubscribeSettingReq
import app.res.ColorRes
import app.res.StringRes
import app.session.SessionManager
import shape.ShapeUtils
import coroutine.launchSafely
import toast.ToastUtils
import java.text.DecimalFormat
import kotlin.math.max
import kotlinx.coroutines.isActive

class TopicPaymentActivity : BaseDataBindActivity<ActivityTopicPaymentBinding>() {

    companion object {
        /**
         * Opening the screen through the caller's launcher lets the caller receive the result code
         * 1 that openPayment sets after a successful save.
         */
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(
                Intent(context, TopicPaymentActivity::class.java)
            )
        }
    }

    /**
     * Taken from the shared store using TopicHelper.source; it also provides topicId and the
     * subscriber count used on submit.
     */
    lateinit var viewModel: TopicViewModel
    /**
     * Settings as loaded; they are only read, as the baseline for isSameWith and to prefill the
     * fields.
     */
    lateinit var originSetting: TopicSubscribeSettingReq
    /**
     * Copy of originSetting with chargeable forced to true; every control writes into this object.
     */
    lateinit var editedSetting: TopicSubscribeSettingReq

    override fun initView(savedInstanceState: Bundle?) {
        // These fields stay unset when initListeners finds no source or no subscription setting,
        // so the screen closes rather than reading uninitialized properties.
        if (!this::viewModel.isInitialized
            || !this::originSetting.isInitialized
            || !this::editedSetting.isInitialized
        ) {
            finish()
            return
        }

        mBinding.apply {

            ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->

                return@setOnApplyWindowInsetsListener applyWindowInsets(view, windowInsets)
            }

            // The four setting cards share one card style, while the input fields below use the
            // MiscIds input colours.
            clContainer1.background =
                ShapeUtils.createShape(
                    AndroidUtils.getColor2(ColorRes.cardBackground), 10.dp(),
                    AndroidUtils.getColor2(ColorRes.cardStroke), strokeWidth = 1.dp()
                )

            clContainer2.background =
                ShapeUtils.createShape(
                    AndroidUtils.getColor2(ColorRes.cardBackground), 10.dp(),
                    AndroidUtils.getColor2(ColorRes.cardStroke), strokeWidth = 1.dp()
                )

            clContainer3.background =
                ShapeUtils.createShape(
                    AndroidUtils.getColor2(ColorRes.cardBackground), 10.dp(),
                    AndroidUtils.getColor2(ColorRes.cardStroke), strokeWidth = 1.dp()
                )

            clContainer4.background =
                ShapeUtils.createShape(
                    AndroidUtils.getColor2(ColorRes.cardBackground), 10.dp(),
                    AndroidUtils.getColor2(ColorRes.cardStroke), strokeWidth = 1.dp()
                )

            llPrice.background =
                ShapeUtils.createShape(
                    AndroidUtils.getColor2(MiscIds.inputBackground), 10.dp(),
                    AndroidUtils.getColor2(MiscIds.inputStroke), strokeWidth = 1.dp()
                )

            etFreeTimes.background =
                ShapeUtils.createShape(
                    AndroidUtils.getColor2(MiscIds.inputBackground), 10.dp(),
                    AndroidUtils.getColor2(MiscIds.inputStroke), strokeWidth = 1.dp()
                )

            etCardNumber.background =
                ShapeUtils.createShape(
                    AndroidUtils.getColor2(MiscIds.inputBackground), 10.dp(),
                    AndroidUtils.getColor2(MiscIds.inputStroke), strokeWidth = 1.dp()
                )

            // Cancel and confirm round opposite corners (top-left/bottom-right and
            // top-right/bottom-left), and only confirm gets the primary fill.
            tvCancel.background =
                ShapeUtils.cornerShape(
                    0,
                    topLeft = 10.dp(),
                    bottomRight = 10.dp(),
                    strokeWidth = 1.dp(),
                    strokeColor = AndroidUtils.getColor2(ColorRes.cardStroke)
                )

            tvConfirm.background =
                ShapeUtils.cornerShape(
                    AndroidUtils.getColor2(ColorRes.primary),
                    topRight = 10.dp(),
                    bottomLeft = 10.dp(),
                )

            ivBack.setThrottledClick {
                finish()
            }

            // "#.##" drops trailing zeros and keeps at most two decimals, e.g. "19.90" shows as
            // "19.9". The watcher is added after this setText, so the prefilled text does not
            // overwrite editedSetting.price.
            if (originSetting.price != null) etPrice.setText(
                DecimalFormat("#.##").format(
                    originSetting.price?.toDoubleOrNull()
                )
            )
            etPrice.addTextChangedListener(PriceTextWatcher(this, this@TopicPaymentActivity))

            // While the list switch is off, vViewBaseMask covers the trial "view list" switch so
            // it cannot be turned on.
            scViewList.isChecked = editedSetting.canViewKnowledgeList == true
            vViewBaseMask.setVisible(!scViewList.isChecked)
            scViewList.setOnCheckedChangeListener { _, isChecked ->
                editedSetting.canViewKnowledgeList = isChecked
                vViewBaseMask.setVisible(!isChecked)
                // Turning the list off also clears scViewBase, whose own listener then sets
                // trialCanViewKnowledgeList to false, so trial users never keep an option that
                // paid users lack.
                if (!isChecked) scViewBase.isChecked = false
                update()
            }

            scViewFile.isChecked = editedSetting.canViewFile == true
            scViewFile.setOnCheckedChangeListener { _, isChecked ->
                editedSetting.canViewFile = isChecked
                update()
            }

            scDownloadFile.isChecked = editedSetting.canDownloadFile == true
            scDownloadFile.setOnCheckedChangeListener { _, isChecked ->
                editedSetting.canDownloadFile = isChecked
                update()
            }

            // As with price, the text is set before the watcher is attached, so it does not count
            // as an edit.
            if (originSetting.trialChatCountLimit != null) etFreeTimes.setText(
                originSetting.trialChatCountLimit?.toString().orEmpty()
            )
            etFreeTimes.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {}

                override fun onTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {}

                override fun afterTextChanged(arg0: Editable?) {
                    // Empty or non-numeric text becomes null, which keeps the confirm button
                    // dimmed and makes submitSetting ask for a value.
                    editedSetting.trialChatCountLimit = arg0.toString().toIntOrNull()
                    update()
                }
            })

            // Replaces the default subtitle only when the global config provides a non-empty trial
            // tip.
            AppGlobals.viewModelStore.get(AppViewModel::class.java)
                .upgradeConfig?.extraParam?.trialTip?.let {
                    if (it.isNotEmpty()) tvViewArticleSubtitle.text = it
                }

            scViewBase.isChecked = editedSetting.trialCanViewKnowledgeList == true
            scViewBase.setOnCheckedChangeListener { _, isChecked ->
                editedSetting.trialCanViewKnowledgeList = isChecked
                update()
            }
            // Clicks on the mask explain why the switch underneath is blocked.
            vViewBaseMask.setThrottledClick {
                showToast("请先打开可查看文件列表开关")
            }

            scViewArticle.isChecked = editedSetting.trialCanViewArticleComment == true
            scViewArticle.setOnCheckedChangeListener { _, isChecked ->
                editedSetting.trialCanViewArticleComment = isChecked
                update()
            }

            if (originSetting.alipayReceiveAccount != null) {
                etCardNumber.setText(originSetting.alipayReceiveAccount.orEmpty())
            }
            etCardNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {}

                override fun onTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {}

                override fun afterTextChanged(arg0: Editable?) {
                    // Clearing the field stores null instead of "", so it can match an original
                    // setting that had no account.
                    editedSetting.alipayReceiveAccount = arg0.toString().ifEmpty { null }
                    update()
                }
            })

            tvCancel.setThrottledClick {
                finish()
            }

            tvConfirm.setThrottledClick {
                submitSetting()
            }
        }
        // Sets the confirm button's starting alpha before any edit is made.
        update()
    }

    /**
     * 应用Window的Inset
     *
     * return inset的原值，用于传递给兄弟View
     */
    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 获取状态栏、导航栏和输入法的Inset
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // The bottom padding uses the larger of the navigation bar and the keyboard inset, e.g.
        // nav 48px and IME 700px give 700px, so the fields stay above the open keyboard.
        val navigationBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val input = insets.getInsets(WindowInsetsCompat.Type.ime())

        //目标视图应用Inset
        view.setPadding(
            0, systemBars.top,
            0, max(navigationBar.bottom, input.bottom)
        )

        // Returned without consuming them, so sibling views still receive the same insets.
        return insets
    }

    override fun initListeners() {
        // The source key picks the TopicViewModel instance that the topic screen registered in the
        // global fragment store.
        if (TopicHelper.source.isNotEmpty()) {
            viewModel = AppGlobals.fragmentViewModelStore.get(TopicHelper.source, TopicViewModel::class.java)
            // If the topic data or its subscription setting is missing, neither setting is
            // assigned and initView closes the screen.
            viewModel.subjectData.latestValue()?.data?.subscriptionSetting?.asSubscribeSettingReq()?.let {
                originSetting = it
                editedSetting = it.copy(chargeable = true)
            }
        } else {
            finish()
        }
    }

    /**
     * Runs in lifecycleScope, so the request is tied to this activity's lifecycle.
     */
    fun openPayment() = lifecycleScope.launchSafely {
        showLoading("")

        val response = SessionManager.apiService.updateSubscriptionSetting(
            id = viewModel.topicId,
            req = editedSetting,
        )

        // Skips UI work if the scope was cancelled while the request was in flight.
        if (!this.isActive) return@launchSafely

        dismissLoading()

        when {
            response.isCodeSuc() -> {
                // Result 1 tells the launcher's caller that the settings changed.
                setResult(1)
                finish()
            }

            else -> response.errMsg.let {
                // Falls back to the generic error string when the server sends an empty message.
                ToastUtils.show(it.ifEmpty { AndroidUtils.getString(StringRes.defaultErrorMessage) })
            }
        }
    }

    fun submitSetting() {

        // Nothing is sent when the edit matches the original, matching the dimmed button.
        if (editedSetting.isSameWith(originSetting)) return

        if (editedSetting.price == null) {
            showToast("请输入加入价格")
            return
        }

        // Rejects text that does not parse as a number.
        if (editedSetting.price?.toFloatOrNull() == null) {
            showToast("请输入正确的加入价格")
            return
        }

        // The allowed range includes both ends: "9.9" and "5000" pass, while "9.89" and "5000.01"
        // fail.
        if (editedSetting.price?.toFloatOrNull()?.let {
                    it < 9.9f } == true) {
            showToast("加入价格不得低于9.9")
            return
        }

        if (editedSetting.price?.toFloatOrNull()?.let {
                    it > 5000f } == true) {
            showToast("加入价格不得高于5000")
            return
        }

        if (editedSetting.trialChatCountLimit == null) {
            showToast("请输入免费提问次数")
            return
        }

        // Latest subscriber count, which may be null if the stat has not loaded.
        val subscribeCount: Int? = viewModel.knowledgeStat.latestValue()?.subscriptionCount

        // Asks for confirmation only when a free topic becomes paid and it has more than one
        // subscriber; otherwise, or with no count, the request is sent at once.
        if (originSetting.chargeable != true
            && subscribeCount != null && subscribeCount > 1
        ) {
            ConfirmDialog(this@TopicPaymentActivity)
                .setTitle("确定变更为付费专题？")
                .setMessage("变更后，已订阅用户将需要重新订阅，但仍可以在订阅列表里看到您的专题。")
                .setOnConfirm {
                    it?.dismiss()
                    openPayment()
                }
                .setOnCancel { it?.dismiss() }
                .create().show()

        } else {
            openPayment()
        }
    }

    /**
     * Only changes alpha (1 or 0.4) and does not disable the click, so submitSetting repeats these
     * checks and adds range checks.
     */
    fun update() = mBinding.apply {
        tvConfirm.alpha = if (
            !editedSetting.isSameWith(originSetting)
            && editedSetting.price != null
            && editedSetting.trialChatCountLimit != null
        ) 1f else 0.4f
    }

    /**
     * Holds the binding and activity to rewrite the price text and to store each accepted value in
     * editedSetting.
     */
    private class PriceTextWatcher(
        private val binding: ActivityTopicPaymentBinding,
        private val activity: TopicPaymentActivity,
    ) : TextWatcher {
        override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {}

        override fun onTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {}

        override fun afterTextChanged(arg0: Editable?) {
            arg0.toString().let {
                // A leading dot gets a zero in front, e.g. ".5" becomes "0.5". setText fires this
                // watcher again, and that second pass stores the value, so this pass returns
                // without storing.
                if (it.startsWith(".")) {
                    ("0$it").let { priceStr ->
                        binding.etPrice.setText(priceStr)
                        binding.etPrice.setSelection(priceStr.length)
                    }
                    return
                }
                // 最多保留两位小数
                if (it.contains(".")
                    && it.length - it.indexOf(".") - 1 > 2
                ) {
                    // Cuts the text to two decimals rather than rounding, e.g. "12.345": dot at
                    // index 2, 6-2-1=3 > 2, so substring(0, 5) gives "12.34".
                    it.substring(0, 1 + it.indexOf(".") + 2).let { priceStr ->
                        binding.etPrice.setText(priceStr)
                        binding.etPrice.setSelection(priceStr.length)
                    }
                    return
                }
                // Only text that needs no rewrite is stored, so editedSetting.price never holds a
                // value with more than two decimals or a leading dot.
                activity.editedSetting.price = it
                activity.update()
            }
        }
    }
}
