/*
 * Builds a bottom-sheet settings dialog where the user picks a search scope (engineType), a
 * response style, a model and a language style, with the integer mode deciding which rows are
 * shown and where values are read and written. The constructor reads the starting values either
 * from MainViewModel (mode 2) or from AppPreferences, then runs setupView. setupView wires every
 * control, and refreshSelection repaints the tabs and option backgrounds from the local fields.
 * Tapping a control changes only the local fields; tvSave copies them to preferences and the view
 * model and then calls onSelected. Child dialogs hide this one, and their result either reports
 * engineType and dismisses or just dismisses.
 */
package com.dalrarix.main.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.throttleFirstClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.truncate
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.adapter.ModelAdapter
import com.dalrarix.main.databinding.LayoutHomeSettingNewBinding
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.network.model.DEFAULT_DEEP_MODELS
import com.dalrarix.network.model.DEFAULT_LANGUE_STYLES_MODELS
import com.dalrarix.network.model.DEFAULT_NEW_MODELS
import com.dalrarix.network.params.TopicSimpleResp
import config.UrlConfig
import decoration.SpacingItemDecoration
import app.lifecycle.ScreenUtils
import shape.ShapeUtils
import coroutine.launchSafely
import kotlinx.coroutines.delay
import app.res.ColorRes
import app.res.StringRes
import toast.ToastUtils

/**
 * The default engineType depends on mode: mode 5 reads AppPreferences.pptEngineType, every other
 * mode reads AppPreferences.engineType. onSelected receives the engineType whenever the dialog
 * closes through a reporting path.
 */
class NewHomeSettingDialogBuilder(
    activity: FragmentActivity,
    private val mode: Int = 0,
    private var engineType: String = if (mode == 5) AppPreferences.pptEngineType else AppPreferences.engineType,
    private val onLoginSuccess: (() -> Unit)? = null,
    private val onSelected: ((String) -> Unit)? = null
) : BaseDialogFragment.DialogBuilder<NewHomeSettingDialogBuilder>(activity) {
    /**
     * Inflated while the object is being constructed, before the init block below runs, so
     * setupView can already reference every view.
     */
    private val binding: LayoutHomeSettingNewBinding = LayoutHomeSettingNewBinding.inflate(LayoutInflater.from(context))
    /**
     * Scoped to the activity, so the same MainViewModel instance is shared with the host screen
     * and outlives this dialog.
     */
    private val settingsViewModel by lazy { ViewModelProvider(activity).get(MainViewModel::class.java) }

    private val appViewModel: AppViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)
    /**
     * Takes a single snapshot: the first replayed value of topicsFlow at construction time. It is
     * null when nothing has been replayed yet, and later emissions are not seen by this dialog.
     */
    private val topics: List<TopicSimpleResp>? = appViewModel.topicsFlow.replayCache.getOrNull(0)

    /**
     * Mode 2 both reads from and saves only to the view model (see tvSave). Every other mode
     * starts from the persisted preferences.
     */
    private var responseStyle = if (mode == 2) settingsViewModel.mode else AppPreferences.mode
    private var selectedModel = if (mode == 2) settingsViewModel.thinkMode else AppPreferences.thinkMode
    private var selectedLanguage = if (mode == 2) settingsViewModel.languageStyle else AppPreferences.languageStyle

    // 子弹窗完成选择后：把当前引擎回传给调用方，再关闭本弹窗
    private fun notifyResultAndDismiss() {
        onSelected?.invoke(engineType)
        dismiss()
    }

    /**
     * The callback runs only when ensureLogin reports success with a non-null user; a failed or
     * cancelled login silently does nothing.
     */
    private fun requireLogin(onSuccess: (() -> Unit)?) {
        LoginUtil.ensureLogin(activity) { authenticated, user ->
            if (authenticated && user != null) {
                onSuccess?.invoke()
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this init must stay
     * below the fields it uses; moving it up would make setupView see an uninitialized binding.
     */
    init {
        setupView()
    }
    /**
     * true 时学术筛选使用全局保存的语言配置
     */
    fun isStandardMode() =
        mode == 0 || settingsViewModel.searchType == "think-research" || mode == 6
    /**
     * Configures the window, sets row visibility from mode and the research state, attaches every
     * click handler, then ends with refreshSelection to paint the initial state.
     */
    private fun setupView() {
        with(binding) {
            root.also { setContentView(it) }
            setWidth(ScreenUtils.getScreenWidth())
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
            setGravity(Gravity.BOTTOM)
            setCanceledOnTouchOutside(true)
            // 设置按键监听
            setOnKeyListener { dialog, keyCode, event ->
                when (keyCode) {
                    // Back is handled only on ACTION_UP so a single press fires once. Returning
                    // true consumes the key, and unlike tvCancel it reports the current
                    // engineType, even if it is unsaved.
                    KeyEvent.KEYCODE_BACK -> {
                        if (event.action == KeyEvent.ACTION_UP) {
                            onSelected?.invoke(engineType)
                            dismiss()
                            true
                        } else false
                    }

                    else -> false
                }
            }

            // 研究类回答模式下部分设置不可用
            val isResearch =responseStyle == "strong-research" || responseStyle == "research"||responseStyle=="think-research"
            // Example for mode 0: the engine row is shown, while tvEngine, input length, language
            // style, the mode row, flow, custom and can-do are all hidden. For mode 1 with no
            // research style, everything except llEngine is shown.
            llEngine.setVisible(mode!=1)
            tvEngine.setVisible(mode!= 0 && mode != 5)
            llInputLength.setVisible(mode != 0 && mode!= 5&&!isResearch)
            llLanguageStyle.setVisible(mode != 0 && mode!= 5)
            llMode.setVisible(mode != 0 && mode != 5 && !isResearch)
            clFlow.setVisible(mode == 1 && !isResearch)
            clCustom.setVisible(mode == 1)
            clCanIDo.setVisible(mode == 1)
            ivBack.show()
            tvTitle.text = if (mode == 0 || mode == 5) "选择范围" else "设置"

            // 深度模式只保留模型选择
            if (mode == 7) {
                llMode.show()
                llTopic.hide()
                clFlow.hide()
                clCanIDo.hide()
                clCustom.hide()
                llLanguageStyle.hide()

                llEngine.hide()
                llInputLength.hide()
            }
                // The topic row needs a login, a non-empty snapshot and mode 0 or 6; a null
                // snapshot always hides it.
                topics?.let {
                    llTopic.setVisible(LoginServiceProvider.isLogin() && it.isNotEmpty() && (mode == 0||mode==6))
                }?:llTopic.hide()

                val config = appViewModel.upgradeConfig
                // Falls back to the built-in list when the remote upgrade config or its extraParam
                // is missing.
                val languageStyles = config?.extraParam?.languageStyles ?: DEFAULT_LANGUE_STYLES_MODELS
                // If the saved language value is not in the list, the title and description keep
                // whatever the layout defines.
                var model =languageStyles.find { it.value == selectedLanguage }
                model?.apply {
                    tvLanguageStyleTitle.text = this.name
                    tvLanguageStyleContent.text = this.des
                }
                llLanguageStyle.apply {
                    throttleFirstClick {
                        // Looked up at click time rather than reusing model, so a choice made in
                        // an earlier LanguageStyleDialog is passed back in as the current item.
                        val currentModel = languageStyles.find { it.value == selectedLanguage }
                        if(isResearch){
                            return@throttleFirstClick
                        }

                        // The chosen style only updates the local field and labels here; it is
                        // written to preferences or the view model only by tvSave.
                        this@NewHomeSettingDialogBuilder.hide()
                        LanguageStyleDialog(activity, currentModel, { model ->
                            model?.let {
                                selectedLanguage = model.value ?: ""
                                tvLanguageStyleTitle.text = model.name
                                tvLanguageStyleContent.text = model.des
                            }
                        }) { result ->
                            if (result == 1) {
                                notifyResultAndDismiss()
                            } else {
                                dismiss()
                            }
                        }.createAndShow()
                    }
                }
              // Same child-dialog pattern as the language style row: a result of 1 reports
              // engineType before closing, any other result closes silently.
              clCanIDo.throttleFirstClick {
                  hide()
                  CanIDoSettingDialog(activity) { result ->
                      if (result == 1) {
                          notifyResultAndDismiss()
                      } else {
                          dismiss()
                      }
                  }.createAndShow()
              }
              clCustom.throttleFirstClick {
                  hide()
                  CustomSkillSettingDialog(activity) { result ->
                      if (result == 1) {
                          notifyResultAndDismiss()
                      } else {
                          dismiss()
                      }
                  }.createAndShow()
              }



            // Dims these rows in research styles; the language style handler also returns early on
            // isResearch, so it stays inert whatever isClickable does.
            if (isResearch){
                llLanguageStyle.alpha = 0.5f
                llLanguageStyle.isClickable = false
                clCanIDo.alpha = 0.5f
                clCanIDo.isClickable = false
            }
            val newModels = appViewModel.upgradeConfig?.extraParam?.newModels ?: DEFAULT_NEW_MODELS
            var deepSearchModels = newModels
            var deepModel = newModels.find { it.value == selectedModel }
            // 深度模式使用深度模型列表
            if (mode == 7) {
                selectedModel = AppPreferences.topicDeepSearchMode
                deepModel = DEFAULT_DEEP_MODELS.find { it.value == selectedModel }
                deepSearchModels = DEFAULT_DEEP_MODELS
            }


            val modelAdapter = ModelAdapter().apply {
                onModelClick = { modelItem ->
                    // 处理模型点击事件
                    if (modelItem.isPro == true && !UserServiceProvider.isVip()) {
                        if (LoginServiceProvider.isLogin()) {
                            CommonWebViewActivity.start(activity,
                                UrlConfig.memberCenterUrl() + "&tab=membership&disableTab=points", "")
                        } else {
                            requireLogin {
                                if (UserServiceProvider.isVip()) {
                                    selectedModel = modelItem.value ?: ""
                                } else {
                                    CommonWebViewActivity.start(activity,
                                        UrlConfig.memberCenterUrl() + "&tab=membership&disableTab=points", "")
                                }
                            }
                        }
                    } else {
                        selectedModel = modelItem.value ?: ""
                    }
                }
            }
            modelAdapter.setData(deepSearchModels)

            // 设置选中项
            deepModel?.let {
                // If the current value is not in the list, position 1 (the second item) is
                // highlighted. selectedModel itself is not changed, so saving without a tap keeps
                // the original value.
                modelAdapter.setSelectedPosition(deepSearchModels.indexOf(it).takeIf { it != -1 } ?: 1)
            } ?: run {
                modelAdapter.setSelectedPosition(1)
            }
            
            // 使用 GridLayoutManager 设置两列布局
            rvNewModels.layoutManager = GridLayoutManager(activity, 2)
            
            // 添加水平和垂直间距（10dp）
            rvNewModels.addItemDecoration(
                SpacingItemDecoration(
                    spanCount = 2, 
                    spanSpacing = 10.dp(), 
                    lineSpacing = 10.dp()
                )
            )
            rvNewModels.adapter = modelAdapter

            ivBack.throttleFirstClick {
                // The back icon reports engineType only in modes 2 and 6; other modes close
                // without calling onSelected.
                if (mode == 2|| mode == 6) {
                    onSelected?.invoke(engineType)
                }
                dismiss()
            }
            // Scope tabs only set engineType and repaint. The empty string falls into the else
            // branch of refreshSelection, which highlights clAll.
            clAll.throttleFirstClick {
                engineType = ""
                refreshSelection()
            }
            clWk.throttleFirstClick {
                engineType = "pdf"
                refreshSelection()
            }
            clImage.throttleFirstClick {
                engineType = "image"
                refreshSelection()
            }
            clVideo.throttleFirstClick {
                engineType = "video"
                refreshSelection()
            }
            clTopic.throttleFirstClick {
                engineType = "knowledge_base"
                refreshSelection()
            }
            tvTopic.throttleFirstClick {
                topics?.let {
                    if (it.isNotEmpty()) {
                        hide()
                        // Preselects the stored key topic. On confirm, the new id is persisted
                        // immediately and the scope switches to knowledge_base, without waiting
                        // for tvSave.
                        val keyTopic = it.find { it.topicId == AppPreferences.keyTopicId }
                        KnowledgeListDialog.show(activity.supportFragmentManager, 1, keyTopic?.topicId, onCancel = {
                            notifyResultAndDismiss()
                        }, onBack = {
                            dismiss()
                        }, onConfirm = { data ->
                            AppPreferences.setKeyTopicId(data.id)
                            engineType = "knowledge_base"
                            refreshSelection()
                            notifyResultAndDismiss()
                        })
                    }
                }
            }
            tvXs.throttleFirstClick {
                hide()
                // A non-custom result switches the scope to scholar; every callback then reports
                // engineType and dismisses.
                ScholarFilterDialog.show(
                    activity.supportFragmentManager,
                    mode, onBackCallback = { isCustomInput ->
                        if (!isCustomInput) {
                            engineType = "scholar"
                            refreshSelection()
                        }
                        notifyResultAndDismiss()
                    })
            }
            clXs.throttleFirstClick {
                engineType = "scholar"
                refreshSelection()
            }
            clBk.throttleFirstClick {
                engineType = "podcast"
                refreshSelection()
            }
            tvConcise.throttleFirstClick {
                responseStyle = "concise"
                refreshSelection()
            }
            tvDetail.throttleFirstClick {
                responseStyle = "detail"
                refreshSelection()
            }
            clFlow.throttleFirstClick {
                val config = appViewModel.upgradeConfig
                // When the user is not logged in, the config says it is examining and the channel
                // is "huaWei", the handler triggers a view-model login and stops while the dialog
                // stays open.
                if(!LoginServiceProvider.isLogin() && config != null&&config.isExamining&&ScreenUtils.getChannel() == "huaWei"){
                    settingsViewModel.login()
                    return@throttleFirstClick
                }
                // Logged-in users hit the limit at usage >= 5. Guests hit it when searchCount + 5
                // <= searchCount_net; for example, searchCount 2 and searchCount_net 7 gives 7 <=
                // 7, so the limit is reached.
                val isReachLimit = if (UserServiceProvider.isLogin()) {
                    MmkvStore.get("usage", 0) as Int >= 5
                }else{
                    MmkvStore.get("searchCount", 0) as Int + 5 <= MmkvStore.get("searchCount_net", 0) as Int
                }
                // 关闭当前弹窗再打开新弹窗
                dismiss()
                if (isReachLimit) {
                    if(LoginServiceProvider.isLogin()){
                        ToastUtils.show(AndroidUtils.getString(StringRes.usageLimitReached))
                    }else{
                        // After a successful login, the click is replayed on the same binding
                        // view, which re-runs this handler with the new login state.
                        requireLogin {
                            binding.clFlow.performClick()
                        }
                    }
                    return@throttleFirstClick
                }
                val args = Bundle()
                AndroidUtils.showDialogFragment(activity, DataFlowDialog::class.java, "DataFlowDialog", args) { dialog ->
                    dialog.callback = {
                        if(it){
                            // Runs on the activity's lifecycle scope because this dialog is
                            // already dismissed; it waits 300 ms before reporting engineType.
                            activity.lifecycleScope.launchSafely {
                                delay(300)
                                notifyResultAndDismiss()
                            }
                        }
                    }
                }
            }
            //取消
            tvCancel.background = ShapeUtils.cornerShape(
                color = 0,
                topLeft = 10.dp(),
                bottomLeft = 10.dp(),
                strokeWidth = 1.dp(),
                strokeColor = AndroidUtils.getColor2(ColorRes.cancelStroke)
            )
            tvCancel.throttleFirstClick {
                dismiss()
            }

            tvSave.background = ShapeUtils.cornerShape(
                color = AndroidUtils.getColor2(ColorRes.saveBackground),
                topRight = 10.dp(),
                bottomRight = 10.dp()
            )
            // Nothing outside this dialog changes until this handler runs, except the topic id and
            // the research-to-detail fallback in refreshSelection.
            tvSave.throttleFirstClick {
                // Mode 7 persists only the deep search model and closes without calling
                // onSelected.
                if (mode == 7) {
                    AppPreferences.setTopicDeepSearchMode(selectedModel)
                    dismiss()
                    return@throttleFirstClick
                }
                // The image scope always saves the detail style and sets the view model's image
                // flag.
                if (engineType == "image"){
                    responseStyle = "detail"
                    settingsViewModel.isImageMode = true
                }
                // Mode 2 leaves preferences untouched. Mode 5 stores the scope under
                // pptEngineType, and every other mode stores it under engineType.
                if (mode != 2) {
                    if (mode == 5) {
                        AppPreferences.setPptEngineType(engineType)
                    }else {
                        AppPreferences.setEngineType(engineType)
                    }
                    AppPreferences.setMode(responseStyle)
                    AppPreferences.setThinkMode(selectedModel)
                    AppPreferences.setLanguageStyle(selectedLanguage)
                }
                // The view model is updated in every mode except 7, so the host can read the
                // values when onSelected fires next.
                settingsViewModel.engineType = engineType
                settingsViewModel.mode = responseStyle
                settingsViewModel.thinkMode = selectedModel
                settingsViewModel.languageStyle = selectedLanguage
                onSelected?.invoke(engineType)
                dismiss()
            }
        }
        refreshSelection()
    }



    /**
     * Each text view in activeTextViews gets the selected colour; tvXs otherwise keeps its own
     * scholar colour, and the rest get the unselected colour. Only activeTab gets the selected
     * drawable among the seven containers. The function returns the binding through apply.
     */
    fun updateTabColors(activeTab: View, vararg activeTextViews: TextView): LayoutHomeSettingNewBinding = binding.apply {
            // 重置所有文本颜色
            listOf(tvAll, tvWk, tvXsTitle, tvXs, tvBk, tvImage, tvVideo, tvTopic).forEach { 
                context.apply {
                    val id = if (it in activeTextViews) {
                        ColorRes.selectedText
                    } else if (it == tvXs) {
                        ColorRes.scholarText
                    } else {
                        ColorRes.textUnselected
                    }
                    it.setTextColor(AndroidUtils.getColor2(id))
                }
            }
            // 重置所有选中时的背景drawable
            listOf(clAll, clWk, clBk, clImage, clVideo, clXs, clTopic).forEach { tab ->
                tab.background = AndroidUtils.getDrawable2(
                    if (tab == activeTab) DrawableIds.tabSelectedBackground else DrawableIds.tabBackground
                )
            }
    }

    /**
     * Any responseStyle other than "concise" highlights the detail option, including the research
     * styles.
     */
    fun refreshSelection() {
        with(binding) {
            // 输出
            if (responseStyle == "concise") {
                tvConcise.background =
                    AndroidUtils.getDrawable2(DrawableIds.optionSelectedBackground)
                tvDetail.background =
                    AndroidUtils.getDrawable2(DrawableIds.optionBackground)
            } else {
                tvDetail.background =
                    AndroidUtils.getDrawable2(DrawableIds.optionSelectedBackground)
                tvConcise.background =
                    AndroidUtils.getDrawable2(DrawableIds.optionBackground)
            }
            // 学术筛选
            val language = if (isStandardMode()) AppPreferences.language else settingsViewModel.language
            var config = appViewModel.findScholarFilterConfig(language)
            // Shows the last label that is not 全部, or an empty string when only 全部 entries, or no
            // entries, exist.
            tvXs.text = config.findLast { it.configLabel != "全部" }?.configLabel ?: ""
            topics?.let {pf ->
                if (pf.isNotEmpty()) {
                    // Repairs a missing or stale keyTopicId by preferring the first non-shared
                    // topic, else the first topic. This writes to preferences as a side effect of
                    // repainting.
                    if (AppPreferences.keyTopicId.isEmpty() || pf.find { it.topicId == AppPreferences.keyTopicId } == null) {
                        AppPreferences.setKeyTopicId((pf.firstOrNull {
                            !it.share // 优先选择非共享的知识库
                        } ?: pf[0]).topicId)
                    }
                    val keyTopic = pf.find { it.topicId == AppPreferences.keyTopicId }
                    binding.tvTopic.text = keyTopic?.name.truncate(10)
                }
            }

           // A workflow scope leaves every tab's colours as they were.
           if(engineType !="workflow"){
               when (engineType) {
                   "knowledge_base" ->updateTabColors(clTopic, tvTopic)
                   "podcast" -> updateTabColors(clBk, tvBk)
                   "pdf" -> updateTabColors(clWk, tvWk)
                   "image" -> updateTabColors(clImage, tvImage)
                   "video" -> updateTabColors(clVideo, tvVideo)
                   "scholar" -> updateTabColors(clXs, tvXsTitle, tvXs)
                   else -> updateTabColors(clAll, tvAll)
               }
           }
           // Choosing the image scope while the view model holds a research style immediately
           // switches both the view model and preferences to detail, before any save.
           if (engineType == "image"&&(settingsViewModel.mode == "research" || settingsViewModel.mode == "strong-research"|| settingsViewModel.mode == "think-research")) {
               settingsViewModel.mode = "detail"
               AppPreferences.setMode("detail")
             }
        }

    }

}
