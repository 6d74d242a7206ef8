/*
 * Builds the bottom-sheet search composer. It takes plain text in an EditText or, when a custom
 * skill item is selected, edits that item's filled template inside a WebView loaded from a bundled
 * page that reports back through the nativeHandler bridge. Text changes call updateSearchState,
 * which asks MainViewModel for official-site matches. mode, webInteractive and engineType drive
 * refreshModeUi and are written back to the view model at send time, and also to AppPreferences
 * when searchMode is 6. A send calls onSearch and sets sent; any other dismissal reports the
 * current text and item through onResult.
 */
package com.dalrarix.main.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dalrarix.main.ui.activity.CameraActivity
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.network.model.CustomDataItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.ScreenUtils
import app.res.ColorRes
import app.res.StringRes
import com.google.gson.Gson
import com.dalrarix.common.dialog.PermissionInterceptor
import com.dalrarix.common.model.BaseH5Param
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setVisibleOrInvisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.tintWithColorRes
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.StyleIds
import com.dalrarix.main.adapter.SimpleCanIDoAdapter
import com.dalrarix.main.adapter.CustomListAdapter
import com.dalrarix.main.adapter.CustomVariableAdapter
import com.dalrarix.main.databinding.LayoutSendSearchBinding
import com.dalrarix.main.ui.activity.VoiceAnswerActivity
import com.dalrarix.main.utils.VibrationHelper
import com.dalrarix.network.event.track
import com.dalrarix.network.model.DEFAULT_CAN_DO
import com.dalrarix.network.model.DEFAULT_CUSTOM_SKILLS
import com.dalrarix.network.model.DEFAULT_DEEP_MODELS
import shape.ShapeUtils
import coroutine.launchSafely
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.hjq.permissions.XXPermissions
import toast.ToastUtils

/**
 * Routes a tap on a can-do item by its name. The two names matched here are the two entries
 * initView prepends to the can-do list. Any other item opens TemplateInputDialog, whose result
 * goes to a DialogChoiceHandler for this dialog.
 */
class ItemSelectHandler(
    private val activity: FragmentActivity,
    private val dialog: SendSearchDialog,
) : (CustomDataItem) -> Unit {

    override fun invoke(it: CustomDataItem) {

        when (it.name) {
            "拍题" -> {
                CameraActivity.start(activity, true)
                dialog.dismiss()
            }
            "语音即答" -> {
                // The permission request is made with the activity, so the dialog closes without
                // waiting for the result.
                dialog.requestPermission()
                dialog.dismiss()
            }
            else -> {
                //复制出来
                val itemCopy = it.deepCopy()
                itemCopy.variables = null
                itemCopy.template = ""
                itemCopy.imageProps = null
                TemplateInputDialog.show(activity.supportFragmentManager, itemCopy, onResult = DialogChoiceHandler(dialog))
            }
        }
    }
}

/**
 * Returns the MainViewModel scoped to the activity; ViewModelProvider gives the same instance for
 * the same owner and class, which is the one searchViewModel also resolves.
 */
class ViewModelInitializer(
    private val activity: FragmentActivity,
) : () -> MainViewModel {
    override fun invoke(): MainViewModel {
        return ViewModelProvider(activity)[MainViewModel::class.java]
    }
}

/**
 * Debounces text changes. jobRef holds the pending job, so each change cancels the previous wait
 * and starts a new one on the activity's lifecycleScope.
 */
class SearchTextWatcher(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val dialog: SendSearchDialog,
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // 防抖：每次输入变化都取消上一次任务，延迟 500ms 后再刷新
        jobRef.element?.cancel()
        jobRef.element = dialog.activity.lifecycleScope.launch {
            // updateSearchState runs only after 500 ms with no further edit; typing three
            // characters 200 ms apart triggers it once, 500 ms after the third.
            delay(500)
            dialog.updateSearchState()
        }
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}

class SendSearchDialog(
    activity: FragmentActivity,
    initialText: String?,
    val searchMode: Int = 2,
    var engineType: String = AppPreferences.engineType,
    val hintText: String = "",
    val showSearchSetting: Boolean = true,
    val useCompactLayout: Boolean = false,
    var hideExtras: Boolean = false,
    var keepCustomItem: Boolean = false,
    var showCustomBar: Boolean = true,
    val initialCustomItem: CustomDataItem? = null,
    var onResult: ((String, CustomDataItem?) -> Unit)? = null,
    var onSearch: ((String, String) -> Unit)? = null,
) : BaseDialogFragment.DialogBuilder<SendSearchDialog>(activity) {

    /**
     * Readable from outside, but only this class may reassign it.
     */
    var initialText: String? = initialText
        private set

    /** 已发送搜索（或已回报结果）：dismiss 时不再回调 onResult */
    private var sent = false

    /** 当前选中的自定义搜索项 */
    private var customItem: CustomDataItem? = null

    /** 是否处于编辑模式（仅在 customItem != null 时有意义） */
    private var customEditMode = false

    /** 自定义搜索项的变量编辑列表 */
    private val variableAdapter = CustomVariableAdapter()

    // 自定义技能列表
    private val customSkillAdapter = CustomListAdapter().apply {
        // Selecting a skill stores its deepCopy as customItem, then refreshCustomUi switches the
        // input to the WebView editor for that item.
        onCustomClick = {
            customItem = it.deepCopy()
            refreshCustomUi()
        }
        // The add entry goes through LoginGateAction for this dialog instead of selecting an item.
        onAddClick = LoginGateAction(activity, this@SendSearchDialog)
    }

    // 能搞定什么事 列表
    private val canDoAdapter = SimpleCanIDoAdapter().apply {
        // Can-do taps go to ItemSelectHandler, which may dismiss this dialog.
        onCanIDoClick = ItemSelectHandler(activity, this@SendSearchDialog)
    }

    /**
     * App-wide AppViewModel from the global store; it supplies the upgrade config,
     * querySearchTemplate and the template flow used below.
     */
    private val appViewModel: AppViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }
    /**
     * Resolved lazily from the activity, so it is the same MainViewModel instance other users in
     * that activity get.
     */
    private val searchViewModel: MainViewModel by lazy { ViewModelProvider(activity)[MainViewModel::class.java] }

    // ViewBinding
    internal val binding: LayoutSendSearchBinding = LayoutSendSearchBinding.inflate(LayoutInflater.from(context))

    // 搜索模式相关
    var mode =
        if (searchMode == 2) {
            // With searchMode 2 the mode comes from the view model; any other searchMode starts
            // from AppPreferences.mode.
            searchViewModel.mode
        } else {
            AppPreferences.mode
        }

    /**
     * Uses the same source choice as mode: the view model for searchMode 2, and
     * AppPreferences.beautifyOutput otherwise.
     */
    var webInteractive =
        if (searchMode == 2) {
            searchViewModel.isWebInteractive()
        } else {
            AppPreferences.beautifyOutput
        }

    // 网页输入框的当前文本
    var currentInput: String = ""

    /**
     * Kept below every property declaration, because Kotlin runs initializers in order and
     * initView reads binding, mode, webInteractive, currentInput and the adapters.
     */
    init {
        initView()
    }

    /** 记录网页输入框的内容并刷新发送按钮 */
    private fun setInputText(text: String): LayoutSendSearchBinding = binding.apply {
        // Called from the WebView bridge on each content change; this text is what ivSend sends
        // while a custom item is active, and an empty value shows the empty-state send icon.
        currentInput = text
        ivSend.setImageResource(
            if (text.isEmpty()) DrawableIds.drawableUpperW1 else DrawableIds.drawableUpperX1
        )
    }

    /** 同步输入内容到搜索状态，并刷新发送、清除按钮 */
    fun updateSearchState() {
        // Reads only the native EditText, not currentInput.
        val text = binding.editText.text.toString().trim()
        // Only texts of at most 99 characters go to searchOfficial, so a 120-character paste
        // triggers no lookup; launchSafely runs it on the activity's lifecycleScope.
        if (text.length < 100) {
            activity.lifecycleScope.launchSafely {
                searchViewModel.searchOfficial(text)
            }
        }
        // Send and clear icons follow whether the trimmed text is non-empty, so whitespace-only
        // input counts as empty.
        binding.ivSend.setImageResource(if (text.isNotEmpty()) DrawableIds.drawableUpperX1 else DrawableIds.drawableUpperW1)
        binding.ivClear.setVisibleOrInvisible(text.isNotEmpty())
    }

    /**
     * 根据 mode 与 webInteractive 刷新模式按钮、提示文字和互动网页按钮
     */
    fun refreshModeUi() {
        // 播客和图片搜索回到 detail 模式
        if (engineType == "podcast" || engineType == "image") mode = "detail"
        // The beauty button gets the shared drawable, tinted by webInteractive: one color when on,
        // the other when off.
        if (webInteractive) {
            AndroidUtils.getDrawable2(DrawableIds.drawableLowerA4).setTint(AndroidUtils.getColor2(ColorRes.colorLowerD))
            binding.ivBeauty.background = AndroidUtils.getDrawable2(DrawableIds.drawableLowerA4)
        } else {
            AndroidUtils.getDrawable2(DrawableIds.drawableLowerA4).setTint(AndroidUtils.getColor2(ColorRes.colorLowerT))
            binding.ivBeauty.background = AndroidUtils.getDrawable2(DrawableIds.drawableLowerA4)
        }

        // The three flags nest. strong-research sets all three, research sets researchOrThink and
        // isPureThink, think-research sets only isPureThink, and detail or any other mode sets
        // none.
        val isStrongThink    = mode == "strong-research"
        val researchOrThink  = isStrongThink || (mode == "research")
        val isPureThink      = mode == "think-research" || researchOrThink

        if (isPureThink) {
            binding.editText.hint = AndroidUtils.getString(StringRes.stringW)
            // The placeholder text is placed inside single quotes in the script, and the same text
            // goes to the EditText hint so both inputs match.
            binding.wvInput.evaluateJavascript("updatePlaceholder('${AndroidUtils.getString(StringRes.stringW)}')", null)
        } else {
            if (webInteractive) {
                binding.wvInput.evaluateJavascript("updatePlaceholder('${AndroidUtils.getString(StringRes.stringLowerH)}')", null)
                binding.editText.hint = AndroidUtils.getString(StringRes.stringLowerH)
            } else {
                // Outside the thinking modes, the placeholder depends on webInteractive.
                binding.wvInput.evaluateJavascript("updatePlaceholder('${AndroidUtils.getString(StyleIds.styleZId)}')", null)
                binding.editText.hint = AndroidUtils.getString(StyleIds.styleZId)
            }
        }

        // The close button shows only for research and strong-research; think-research hides it
        // and shows the deep-model picker instead.
        binding.ivModeClose.setVisible(researchOrThink)          // 研究模式下显示关闭按钮
        binding.tvDpMode.setVisible(mode == "think-research")   // 深度研究才显示模型选择

        // tvDpMode 显示当前选中的深度模型
        val upgradeConfig = appViewModel.upgradeConfig
        val currentModels = upgradeConfig?.extraParam?.deepModels ?: DEFAULT_DEEP_MODELS
        // Looks up the saved deepSearchMode among the configured models, or among
        // DEFAULT_DEEP_MODELS when the config has none; an unknown saved value gives -1, which
        // maps to index 0, so the first model's name is shown.
        val modeIndex = currentModels.indexOfFirst { it.value == AppPreferences.deepSearchMode }
            .takeIf { it != -1 } ?: 0
        binding.tvDpMode.text = currentModels[modeIndex].name

        binding.ivMode.tintWithColorRes(if (isPureThink) MiscIds.miscUpperM else MiscIds.miscLowerA0)
        binding.tvMode.setTextColor(AndroidUtils.getColor2(MiscIds.miscUpperM))

        // research and strong-research each get their own icon and label; think-research, detail
        // and any other mode share the third.
        when (mode) {
            "strong-research" -> {
                binding.ivMode.setImageResource(DrawableIds.drawableLowerG4)
                binding.tvMode.text = "先想后搜"
            }
            "research" -> {
                binding.ivMode.setImageResource(DrawableIds.drawableUpperZ3)
                binding.tvMode.text = "先搜后扩"
            }
            else -> {
                binding.ivMode.setImageResource(DrawableIds.drawableLowerB3)
                binding.tvMode.text = "深度研究"
            }
        }

        // The mode-row click is reinstalled on every refresh. It does nothing in research and
        // strong-research, leaves think-research when in it, and enters think-research from the
        // other modes.
        if (isPureThink) {
            if (researchOrThink) {
                // research / strong-research：点击无效
                binding.llMode.setOnClickListener(null)
            } else {
                // think-research：再点切回
                binding.llMode.setThrottledClick {
                    // For the image and podcast engines the toggle flips between think-research
                    // and detail, clearing the engine when it enters think-research;
                    // AppPreferences is written only when searchMode is 6.
                    if (engineType == "image" || engineType == "podcast") {
                        searchViewModel.setModeChanged(true)
                        if (mode == "think-research") {
                            mode = "detail"
                            searchViewModel.mode = mode
                            if (searchMode == 6) {
                                AppPreferences.setMode(mode)
                            }
                        } else {
                            engineType = ""
                            searchViewModel.setEngineType("")
                            mode = "think-research"
                            searchViewModel.mode = mode
                            if (searchMode == 6) {
                                AppPreferences.setMode(mode)
                            }
                        }
                    } else {
                        // For other engines, leaving think-research stores detail in both
                        // AppPreferences and the view model; mode then takes lastMode in either
                        // case.
                        searchViewModel.setModeChanged(true)
                        if (mode == "think-research") {
                            AppPreferences.setMode("detail")
                            searchViewModel.mode = "detail"
                        }
                        mode = AppPreferences.lastMode
                    }
                    // Refreshing again re-reads mode and installs the click handler for the new
                    // state.
                    refreshModeUi()
                }
            }
        } else {
            // 非研究模式：点击切到 think-research
            binding.llMode.setThrottledClick {
                // Entering think-research from image or podcast clears the local engineType, so
                // the podcast/image check at the top of the next refresh no longer forces detail.
                if (engineType == "image" || engineType == "podcast") {
                    searchViewModel.setModeChanged(true)
                    searchViewModel.mode = "think-research"
                    engineType = ""
                    mode = "think-research"
                    if (searchMode == 6) {
                        AppPreferences.setMode(mode)
                    }
                } else {
                    searchViewModel.setModeChanged(true)
                    mode = "think-research"
                    searchViewModel.mode = mode
                    if (searchMode == 6) {
                        AppPreferences.setMode(mode)
                    }
                }
                refreshModeUi()
            }
        }

        // The mode row is hidden while web interactive is on; the beautify button is hidden in the
        // thinking modes and for the knowledge_base engine.
        binding.llMode.setVisible(!webInteractive)
        binding.ivSearchBeautify.setVisible(!isPureThink && engineType != "knowledge_base")
    }

    /**
     * 根据 customItem 是否存在，切换自定义搜索项的 UI 状态
     */
    private fun refreshCustomUi() {
        val b = binding
        // With a custom item, the WebView editor replaces the EditText and the skill row; without
        // one, the EditText regains focus and the editor is hidden.
        if (customItem != null) {
            b.ivClear.hide()
            // The edit button shows only when the item has at least one variable; null or empty
            // variables hide it.
            val hasVars = !customItem?.variables.isNullOrEmpty()
            b.tvCustomEdit.setVisible(hasVars)
            b.rvCustom.hide()
            b.apply {
                tvCustomTitle.text = customItem?.name?.trim()
                // Background, JavaScript, the nativeHandler bridge and the page load are applied
                // on every call, so each refresh restarts the editor from the item's filled
                // template.
                wvInput.setBackgroundColor(0)
                wvInput.settings.javaScriptEnabled = true
                wvInput.addJavascriptInterface(NativeHandler(), "nativeHandler")
                wvInput.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // Gson turns the template into a quoted, escaped JSON string literal, so
                        // quotes or line breaks inside it cannot break the setEditContent call; a
                        // null template becomes an empty literal.
                        val escaped = Gson().toJson(customItem?.filledTemplate ?: "")
                        wvInput.evaluateJavascript("setEditContent($escaped)", null)
                        wvInput.evaluateJavascript(
                            "updateContainerHeight(${AndroidUtils.pxToDp(wvInput.height)})",
                            null
                        )
                    }
                }
                wvInput.loadUrl("file:///android_asset/index.html")
            }
            val vars = customItem?.variables?.toMutableList()
            variableAdapter.setData(vars)
        } else {
            binding.wvInput.clearFocus()
            binding.ivClear.setVisible(binding.editText.text.isNotEmpty())
            binding.rvCustom.show()
            binding.editText.requestFocus()
            binding.editText.requestFocusDelayed()
        }
        b.clCustomEdit.setVisible(customItem != null)
        b.wvInput.setVisible(customItem != null)
        b.editText.setVisible(customItem == null)
        // Dropping the custom item also clears currentInput and resets the send icon to its empty
        // state.
        if (customItem == null) {
            currentInput = ""
            setInputText("")     // 没有自定义项时清空
        }
        // Ends with updateSearchState so the send and clear icons match the input that is now
        // visible.
        updateSearchState()
    }

    /**
     * Edit mode shows the variable list and the confirm button and hides the editor and both
     * button rows; leaving edit mode reverses each of these.
     */
    private fun updateEditMode() {
        if (customEditMode) { // 编辑模式
            binding.tvCustomConfirm.show()
            binding.tvCustomEdit.hide()
            binding.rvCustomEdit.show()
            binding.wvInput.hide()
            binding.buttonsLayout.hide()
            binding.buttonsLayoutLeft.hide()
        } else { // 非编辑模式
            binding.tvCustomConfirm.hide()
            binding.tvCustomEdit.show()
            binding.rvCustomEdit.hide()
            binding.wvInput.show()
            binding.buttonsLayout.show()
            binding.buttonsLayoutLeft.show()
        }
    }

    fun initView(): LayoutSendSearchBinding {
        setContentView(binding.root)
        setWidth(ScreenUtils.getScreenWidth())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        setCancelable(true)
        setupTextWatcher(binding.editText)
        if (hintText.isNotEmpty()) {
            binding.editText.hint = hintText
        }
        // A leftover think-research is replaced by lastMode unless searchMode is 6.
        if (mode == "think-research" && searchMode != 6) {
            mode = AppPreferences.lastMode
        }
        appViewModel.querySearchTemplate()
        binding.ivSearchSetting.setVisible(showSearchSetting && !hideExtras)
        binding.clCustom.setVisible(showCustomBar)
        // These two visibilities are set again by refreshCustomUi below, from customItem.
        binding.wvInput.setVisible(initialCustomItem != null)
        binding.editText.setVisible(initialCustomItem == null)
        binding.editText.requestFocusDelayed(200L)

        val rvCustom = binding.rvCustom
        rvCustom.layoutManager = LinearLayoutManager(rvCustom.context, RecyclerView.HORIZONTAL, false)
        // One horizontal row shows the can-do items first, then the custom skills.
        rvCustom.adapter = ConcatAdapter(canDoAdapter, customSkillAdapter)
        val rvCustomEdit = binding.rvCustomEdit
        rvCustomEdit.isNestedScrollingEnabled = false
        rvCustomEdit.layoutManager = LinearLayoutManager(rvCustomEdit.context)
        rvCustomEdit.adapter = variableAdapter

        customItem = initialCustomItem?.deepCopy()
        variableAdapter.setData(customItem?.variables?.toMutableList())
        // The custom skill list ends with an extra entry whose last field is custom_add.
        customSkillAdapter.setData(
            DEFAULT_CUSTOM_SKILLS.toMutableList().apply { add(CustomDataItem("", "", "", "custom_add")) }
        )
        // Keeps only DEFAULT_CAN_DO items whose extra.appTool is true; two inserts at index 0 put
        // the second inserted name first, and these two names are the ones ItemSelectHandler
        // routes.
        canDoAdapter.setData(
            DEFAULT_CAN_DO.filter { it.extra?.appTool == true }
                .toMutableList()
                .apply {
                    add(0, CustomDataItem("", "", "语音即答", ""))
                    add(0, CustomDataItem("", "", "拍题", ""))
                }
        )

        binding.ivBack.setThrottledClick {
            // Back first leaves edit mode. Otherwise it either ends the dialog with a kept custom
            // item or drops the item and returns to the plain EditText without closing.
            if (customEditMode) {
                customEditMode = false
                updateEditMode()
            } else {
                if (!keepCustomItem) {
                    customItem = null
                }
                if (customItem != null) {
                    // Leaving with a kept custom item reports an empty text with no item, then
                    // closes the dialog; sent keeps the dismiss listener from reporting again.
                    onResult?.invoke("", null)
                    sent = true
                    dismiss()
                } else {
                    customItem = null
                    // The editor content is emptied directly before refreshCustomUi hides the
                    // WebView.
                    binding.wvInput.evaluateJavascript("setEditContent('')", null)
                    refreshCustomUi()
                }
            }
        }
        binding.tvCustomEdit.setThrottledClick {
            customEditMode = true
            updateEditMode()
        }
        // Confirm stores the edited variables and the rebuilt template on customItem, then pushes
        // filledTemplate into the editor as a JSON string literal, with every "【】" pair removed.
        binding.tvCustomConfirm.setThrottledClick {
            customEditMode = false
            updateEditMode()
            val variables = variableAdapter.getVariables()
            val template = customItem?.replaceBracketsWithInputs(customItem?.template ?: "")
            customItem?.variables = variables
            customItem?.template = template
            val escaped = Gson().toJson(customItem?.filledTemplate?.replace("【】", "") ?: "")
            binding.wvInput.evaluateJavascript("setEditContent($escaped)", null)
        }
        refreshCustomUi()
        if (hideExtras) {
            binding.ivSearchSetting.hide()
            binding.ivPhoto.hide()
        }
        // A prefill puts the cursor at the end; for example, "abc" gives selection 3.
        initialText?.takeIf { it.isNotEmpty() }?.let { text ->
            binding.editText.setText(text)
            binding.editText.setSelection(text.length)
            updateSearchState()
        }
        binding.ivClear.setThrottledClick {
            // Clearing goes through the text watcher, which refreshes the send and clear icons.
            binding.editText.setText("")
        }
        binding.editText.postDelayed({
            binding.editText.requestFocus()
            AndroidUtils.showKeyboard(binding.editText)
        }, 100L)

        // 开启回车发送时才处理输入法动作
        val editorAction: ((TextView, Int, KeyEvent?) -> Boolean)? =
            if (AppPreferences.useKeyboardSend) EditorActionHandler(binding) else null
        // With keyboard send off, the listener is set to null, so editor actions keep their
        // default handling.
        binding.editText.setOnEditorActionListener(editorAction?.let { action ->
            TextView.OnEditorActionListener { view, actionId, event -> action(view, actionId, event) }
        })

        binding.ivSend.setThrottledClick {
            // With a custom item, the query is the WebView text reported through the bridge;
            // otherwise it is the trimmed EditText text. An empty query does nothing.
            val query = if (customItem != null) {
                currentInput
            } else {
                binding.editText.text.trim().toString()
            }
            if (query.isNotEmpty()) {
                VibrationHelper.vibrate()
                // Only searchMode 6 saves mode and the web-interactive choice to AppPreferences;
                // the view model receives them in every mode.
                if (searchMode == 6) {
                    AppPreferences.setMode(mode)
                    AppPreferences.setBeautifyOutput(webInteractive)
                }
                searchViewModel.setWebInteractive(webInteractive)
                searchViewModel.mode = mode
                // When the view model's current engine is workflow, the stored engine type is
                // passed instead of the local one.
                onSearch?.invoke(
                    query,
                    if (searchViewModel.getCurrentEngineType() == "workflow") AppPreferences.engineType else engineType
                )
                // sent is set before dismiss, so the dismiss callback does not also report through
                // onResult.
                sent = true
                binding.editText.setText("")
                customItem = null
                dismiss()
            }
        }
        binding.ivSearchBeautify.setThrottledClick {
            webInteractive = !webInteractive
            // The toast shows only when switching on with text present; switching off is silent.
            if (webInteractive && binding.editText.text.isNotEmpty()) {
                ToastUtils.showToastWithOffset("已开启「互动网页」", yOffset = 30.dp())
            }
            refreshModeUi()
        }
        binding.ivPhoto.setThrottledClick(block = PhotoClickHandler(binding, this))
        binding.ivPhoto.hide()
        // Opens the deep-model picker with the saved mode; the choice comes back through
        // DeepModelChangeHandler.
        binding.tvDpMode.setThrottledClick {
            track("HomePage-clickDeepModeSetting")
            DeepResearchModeDialog(
                activity,
                AppPreferences.deepSearchMode,
                DeepModelChangeHandler(this@SendSearchDialog)
            ).createAndShow()
        }
        binding.ivSearchSetting.setThrottledClick {
            // The keyboard is hidden only when the EditText is the active input.
            if (customItem == null) {
                hideKeyboard()
            }
            NewHomeSettingDialogBuilder(
                activity,
                searchMode,
                if (searchMode == 2) engineType else AppPreferences.engineType,
                SearchSettingChangeHandler(this@SendSearchDialog),
                SearchSettingDismissHandler(this@SendSearchDialog)
            ).createAndShow()
        }
        addDismissCallback(object : BaseDialog.OnDismissCallback {
            override fun onDismiss(dialog: BaseDialog) {
                // After a send or a reported back press nothing more happens. Otherwise,
                // think-research is reset to detail in AppPreferences unless searchMode is 6, and
                // the trimmed EditText text and the current customItem go to onResult.
                if (sent) return
                if ((AppPreferences.mode == "think-research" || mode == "think-research") && searchMode != 6) {
                    AppPreferences.setMode("detail")
                }
                val text = binding.editText.text.trim().toString()
                onResult?.invoke(text, customItem)
            }
        })
        binding.ivSearchBeautify.background = ShapeUtils.createShape(AndroidUtils.getColor2(MiscIds.miscUpperP), 3.dp())
        binding.llMode.background = ShapeUtils.createShape(AndroidUtils.getColor2(MiscIds.miscUpperP), 3.dp())
        // The first mode refresh also installs the mode-row click handler.
        refreshModeUi()
        binding.ivModeClose.setThrottledClick {
            // Closing research returns to detail and flags the mode change on the view model.
            searchViewModel.setModeChanged(true)
            mode = "detail"
            refreshModeUi()
        }
        return binding
    }

    /** 收起输入框的键盘 */
    private fun hideKeyboard() {
        AndroidUtils.hideKeyboard(binding.editText)
    }

    /** 输入框内容变化时刷新搜索状态 */
    private fun setupTextWatcher(editText: EditText) {
        // lastText skips repeated identical texts; setting "abc" while "abc" is already shown
        // makes no second updateSearchState call.
        var lastText: String? = null
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()
                if (text == lastText) return
                lastText = text
                updateSearchState()
            }
        })
    }

    /** 网页输入框获取焦点，滚动到底部并弹出键盘 */
    fun scheduleWebScroll() {
        // Focus is cleared and requested again, then the page scrolls smoothly to the end of its
        // body and the keyboard is shown for the WebView.
        binding.root.post {
            binding.wvInput.clearFocus()
            binding.wvInput.requestFocus()
            binding.wvInput.evaluateJavascript(
                "javascript:(function() {window.scrollTo({top: document.body.scrollHeight, behavior: 'smooth'});})();",
                null
            )
            AndroidUtils.showKeyboard(binding.wvInput)
        }
    }

    /**
     * Exposed to the page as nativeHandler; WebView calls JavascriptInterface methods on a
     * background thread, so UI work here is posted to the main thread.
     */
    inner class NativeHandler {
        @JavascriptInterface
        fun postMessage(msg: String) {
            // Malformed JSON yields null and the message is ignored; any unlisted type falls
            // through the when without effect.
            val m: BaseH5Param = runCatching { selectGson(true).fromJson(msg, BaseH5Param::class.java) }.getOrNull() ?: return
            when (m.type) {
                "contentChanged" -> binding.root.post { setInputText(m.value) }
                "showSelectMenu" -> {
                    val callback = NativeActionModeCallback(this@SendSearchDialog)
                    // The selection-menu work runs as a coroutine on the activity's
                    // lifecycleScope, with a NativeActionModeCallback bound to this dialog.
                    activity.lifecycleScope.launchSafely(block = NativePostMessageSuspend(this@SendSearchDialog, callback))
                }
                "showKeyboard" -> {
                    scheduleWebScroll()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestPermission() {
        XXPermissions.with(activity)
            .permission("android.permission.RECORD_AUDIO")
            .interceptor(PermissionInterceptor())
            .request { permissions, all ->
                if (!all) return@request
                if (LoginServiceProvider.isLogin()) {
                    if (ScreenUtils.isPad(activity)) {
                        VoicePcDialog(activity).createAndShow()
                    } else {
                        VoiceAnswerActivity.start(activity)
                    }
                } else {
                    LoginUtil.ensureLogin(activity, RecordAudioCallback(this@SendSearchDialog))
                }
            }
    }

    /**
     * Attaches the hooks that need the fragment: refocus on resume, WebView teardown, and
     * observers and collectors bound to the fragment's lifecycle, so they stop when it ends.
     */
    override fun createFragment(): BaseDialogFragment {
        val baseDialog = super.createFragment()

        baseDialog.setResumeCallback {
            binding.editText.requestFocusDelayed(300L)
        }
        baseDialog.setOnDismissListener {
            // The WebView is destroyed on dismiss and on cancel alike.
            binding.wvInput.destroy()
        }
        baseDialog.setOnCancelListener {
            binding.wvInput.destroy()
        }
        // Results of searchOfficial reach OfficialWebsiteHandler only while the fragment's
        // lifecycle allows observation.
        searchViewModel.getOfficialWebsite().observe(baseDialog, Observer(OfficialWebsiteHandler(binding, this)))
        baseDialog.lifecycleScope.launchSafely {
            searchViewModel.canEditQa().collect(CanEditQaCollector(this@SendSearchDialog))
        }

        baseDialog.lifecycleScope.launchSafely {
            // A true login signal closes the dialog; false is ignored.
            searchViewModel.loginSignal().collect { dismissFlag ->
                if (dismissFlag) {
                    baseDialog.dismiss()
                }
            }
        }

        // Each template emission resets both lists to the same defaults initView sets.
        appViewModel.searchTemplateFlow
            .onEach {
                // 给自定义技能 区域赋值
                DEFAULT_CUSTOM_SKILLS.toMutableList()
                    .apply { add(CustomDataItem("", "", "", "custom_add")) }
                    .also { customSkillAdapter.setData(it) }
                // 给 能搞定什么事 区域赋值
                DEFAULT_CAN_DO.filter { it.extra?.appTool == true }
                    .toMutableList()
                    .apply {
                        add(0, CustomDataItem("", "", "语音即答", ""))
                        add(0, CustomDataItem("", "", "拍题", ""))
                    }.let { canDoAdapter.setData(it) }
            }.launchIn(baseDialog.lifecycleScope)
        return baseDialog
    }
}
