/*
 * Turns taps on an editor toolbar into commands sent to the activity's editor view, and recolors
 * its buttons from state streams on the activity's editorJsViewModel. setEditorActivityProvider
 * runs the bind methods first, which inflate button rows and give each view a string tag. It then
 * runs the observe methods, whose update handlers find those views again by tag, so the tag
 * strings in the two places must match. Tab clicks write the selected tab's title into
 * controlBarViewModel, and the keyboard listener and the keyboard button read that title back to
 * decide what to do. applyViewColor and applyColorToButton are the only places that turn active
 * and available flags into tint, stroke and enabled state.
 */
package com.dalrarix.main.editor.controlbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children

import bi.ImagePickerConfig

import com.dalrarix.login.Drawables
import com.dalrarix.main.DimenIds
import com.dalrarix.main.LayoutIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.StyleIds
import com.dalrarix.main.ViewIds
import com.dalrarix.main.databinding.ControlBarBinding
import com.dalrarix.main.databinding.ControlBarRowColorBinding
import com.dalrarix.main.databinding.ControlBarRowIconTitleBinding
import com.dalrarix.main.editor.EditorActivity
import com.dalrarix.main.editor.bean.Base
import com.dalrarix.main.editor.bean.BaseBean
import com.dalrarix.main.editor.bean.ColorBean
import com.dalrarix.main.editor.bean.FontSizeOnChangeToolBean
import com.dalrarix.main.editor.bean.LineHeightSelectorBean
import com.dalrarix.main.editor.bean.PatternHeaderBean
import com.dalrarix.main.editor.easyinteract.Message
import com.dalrarix.main.editor.easyinteract.PublicWebMessageHelper
import com.dalrarix.main.editor.utils.keyboard.subscribeKeyboardEvents
import com.dalrarix.main.ui.dialog.EditUrlDialog
import editormessage.ContentEvent
import editormessage.EditorCommandType as EditorCommandType2
import editormessage.InsertCommandType
import editormessage.ParagraphCommandType

/**
 * Vertical bar of tab buttons (font, typesetting, insert, keyboard, undo, redo)
 * above three panels. It starts hidden, and nothing is wired to the editor until
 * setEditorActivityProvider is called.
 */
class ControlBar : LinearLayout {
    /**
     * Inflated into this view in the constructor. Every tab button, the underline and the three
     * panels are reached through this binding.
     */
    private val controlBarBinding: ControlBarBinding

    // 提供 EditorActivity 的回调
    private var editorActivityProvider: (() -> EditorActivity?)? = null

    /**
     * The cast assumes the bar sits in a ConstraintLayout and throws ClassCastException otherwise.
     * The getter returns the live params object, so callers edit it and then assign layoutParams
     * back to trigger a relayout.
     */
    private val castLayoutParams: ConstraintLayout.LayoutParams
        get() = layoutParams as ConstraintLayout.LayoutParams

    /**
     * Only the XML attribute constructor exists, so the bar can only be created from a layout
     * file.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
        controlBarBinding = ControlBarBinding.inflate(LayoutInflater.from(context), this)
        // One listener instance serves all six tab buttons and dispatches on view id. It holds the
        // bar so it can reach the bar's private members.
        val clickListener = ControlBarClickListener(this)

        controlBarBinding.btnFont.setOnClickListener(clickListener)
        controlBarBinding.btnTypesetting.setOnClickListener(clickListener)
        controlBarBinding.btnUndo.setOnClickListener(clickListener)
        controlBarBinding.btnRedo.setOnClickListener(clickListener)
        controlBarBinding.btnPlus.setOnClickListener(clickListener)
        controlBarBinding.btnKeyboard.setOnClickListener(clickListener)

        // The bar starts GONE. Only the keyboard branch of setupKeyboardListener makes it VISIBLE
        // while the keyboard moves.
        this.visibility = View.GONE
        // This is registered before any provider exists. Until one is set, the title lookup yields
        // null, which matches none of the title strings, so events are ignored.
        setupKeyboardListener()

        // 拦截点击，不传递给下层视图
        setOnClickListener { }
    }

    /**
     * Each call sets up observers again on top of any earlier ones and rebinds the row click
     * listeners. addButtonRow clears its container first, so rows are replaced rather than
     * duplicated.
     */
    fun setEditorActivityProvider(provider: () -> EditorActivity?) {
        editorActivityProvider = provider
        // 在提供 Activity 后开始订阅数据
        getEditorActivity()?.apply {
            // The activity is passed as the lifecycle owner. If the provider gives null here, the
            // `?: return` leaves setEditorActivityProvider altogether, and the bind and observe
            // calls below are skipped.
            editorJsViewModel.undoState.observe(getEditorActivity() ?: return) { data ->
                if (data.active) {
                    controlBarBinding.btnUndo.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            MiscIds.historyActive
                        )
                    )
                } else {
                    controlBarBinding.btnUndo.setColorFilter(
                        ContextCompat.getColor(context, MiscIds.historyInactive)
                    )
                }
            }

            // Mirrors the undo observer for the redo button, driven by redoState.
            editorJsViewModel.redoState.observe(getEditorActivity() ?: return) { data ->
                if (data.active) {
                    controlBarBinding.btnRedo.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            MiscIds.historyActive
                        )
                    )
                } else {
                    controlBarBinding.btnRedo.setColorFilter(
                        ContextCompat.getColor(context, MiscIds.historyInactive)
                    )
                }
            }
        }
        // Binding comes before observing so the tagged views exist when the first state arrives.
        // Otherwise findViewByTag would return null and that update would be dropped.
        bindFontStyleButtons()
        observeFontState()
        bindTypesettingButtons()
        observeAlignState()
        bindInsertPanel()
        observeInsertState()
    }

    /**
     * The provider is invoked on every call and never cached. After clearEditorActivityProvider
     * every lookup returns null, and each send or update that needs the activity does nothing.
     */
    private fun getEditorActivity(): EditorActivity? = editorActivityProvider?.invoke()

    private class ControlBarClickListener(private val controlBar: ControlBar) : OnClickListener {
        // The params are copied so the underline keeps its other constraints. Only its left, right
        // and bottom edges are re-anchored to the tapped button.
        private fun updateSelectUnderline(binding: ControlBarBinding, v: View, bar: ControlBar) {
            val layoutParams =
                ConstraintLayout.LayoutParams(binding.selectUnderline.layoutParams as ConstraintLayout.LayoutParams)
            // 将下划线约束到所选按钮
            layoutParams.leftToLeft = v.id
            layoutParams.rightToRight = v.id
            layoutParams.bottomToBottom = v.id
            binding.selectUnderline.layoutParams = layoutParams
            binding.selectUnderline.tag = v.tag
            // The button's tag must be a String or this cast throws. The title stored here is what
            // setupKeyboardListener and the keyboard branch compare against the controlBarTitle
            // resource strings.
            bar.getEditorActivity()?.controlBarViewModel?.setTitle(v.tag as String)
        }

        override fun onClick(v: View?) {
            if (v == null) return
            val binding = controlBar.controlBarBinding
            when (v.id) {
                // Shows the font or insert panel, moves the underline and closes input mode, so
                // the keyboard and a panel are not both active.
                ViewIds.btnFont, ViewIds.btnPlus -> {
                    controlBar.setPanelVisibility(v.id)
                    updateSelectUnderline(binding, v, controlBar)
                    PublicWebMessageHelper.closeInputMode(controlBar.getEditorActivity())
                }

                // This button shows the typesetting panel and moves the underline to itself.
                ViewIds.btnTypesetting -> {
                    controlBar.setPanelVisibility(v.id)
                    updateSelectUnderline(binding, v, controlBar)
                    PublicWebMessageHelper.closeInputMode(controlBar.getEditorActivity())
                }

                // Toggles input mode based on the title saved by the previous tab tap. For
                // example, after the font tab the title is the font title, so this opens input.
                // The underline call below then stores the keyboard title, so the next tap closes
                // input. The title must be read before updateSelectUnderline replaces it.
                ViewIds.btnKeyboard -> {
                    controlBar.getEditorActivity()?.let { activity ->
                        val keyboardSelected =
                            activity.controlBarViewModel.title.value == activity.resources.getString(
                                StyleIds.controlBarTitleKeyboard
                            )
                        // Nothing here changes panel visibility, so whichever panel was last shown
                        // stays as it is.
                        if (keyboardSelected) {
                            PublicWebMessageHelper.closeInputMode(activity)
                        } else {
                            PublicWebMessageHelper.openInputMode(activity)
                        }
                    }
                    updateSelectUnderline(binding, v, controlBar)

                }

                // Undo and redo only send commands. They leave the underline, the title and the
                // panels untouched.
                ViewIds.btnUndo -> {
                    controlBar.sendEditorMessage(EditorCommandType2.UNDO.value)
                }

                ViewIds.btnRedo -> {
                    controlBar.sendEditorMessage(EditorCommandType2.REDO.value)
                }
            }
        }
    }

    /**
     * The argument is a view id. Font, typesetting and plus each show exactly their own panel and
     * hide the other two. Any other id would hide all three.
     */
    private fun setPanelVisibility(tag: Int) {
        controlBarBinding.apply {
            llFontPanel.root.visibility = if (tag == ViewIds.btnFont) VISIBLE else GONE
            llTypesettingPanel.root.visibility = if (tag == ViewIds.btnTypesetting) VISIBLE else GONE
            llInsertPanel.root.visibility = if (tag == ViewIds.btnPlus) VISIBLE else GONE
        }
    }

    /**
     * The base height is read once. Each keyboard event derives the bar height as originHeight
     * minus offsetY.
     */
    private fun setupKeyboardListener() {
        val originHeight = resources.getDimension(Drawables.controlBarHeight)

        subscribeKeyboardEvents { e, _ ->
            val selectTitle = getEditorActivity()?.controlBarViewModel?.title?.value
            // Only the keyboard title changes the bar. The font and insert titles do nothing
            // explicitly, and the typesetting title and a null title match no branch either.
            when {
                selectTitle == resources.getString(StyleIds.controlBarTitleFont) -> {
                    // 此标签下不随键盘调整
                }

                selectTitle == resources.getString(StyleIds.controlBarTitleInsert) -> {
                    // 此标签下不随键盘调整
                }

                selectTitle == resources.getString(StyleIds.controlBarTitleKeyboard) -> {
                    val params = castLayoutParams
                    when {
                        // Worked case: originHeight 300 and offsetY -200 give 500. A current
                        // height of 400 grows to 500, while 600 stays at 600.
                        e.isKeyboardMoving -> {
                            // 高度变大时才更新当前的ControlBar的高度
                            val realHeight = (originHeight - e.offsetY).toInt()
                            if (params.height < realHeight) {
                                params.height = realHeight
                            }
                            visibility = View.VISIBLE
                            layoutParams = params
                        }

                        else -> {
                            // 调整ControlBar的实际高度并隐藏
                            params.height = (originHeight - e.offsetY).toInt()
                            visibility = View.GONE
                            layoutParams = params
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when there is no activity, binding or editor. Every caller in this class
     * ignores the returned message.
     */
    private fun sendEditorMessage(type: String): Message<*>? {
        //获取主编辑器
        val editorView = getEditorActivity()?.mBinding?.editor
        return editorView?.sendMessage(type)
    }

    //发送消息
    private fun <T> sendEditorMessageWithValue(type: String, message: T): Message<T>? {
        //获取主编辑器
        val editorView = getEditorActivity()?.mBinding?.editor
        return editorView?.sendMessageWithValue(type, message)
    }

    /**
     * The tags BOLD, ITALIC, UNDERLINE and LINE_THROUGH are the keys updateFontStyleState later
     * searches for in llBIUS.
     */
    private fun bindFontStyleButtons() {
        controlBarBinding.apply {
            // Initialize font style buttons
            val items = arrayOf(
                RowButton(
                    tag = "BOLD",
                    icon = DimenIds.bold,
                    hasSeparator = true
                ) { sendEditorMessage(EditorCommandType2.BOLD.value) },

                RowButton(
                    tag = "ITALIC",
                    icon = DimenIds.italic,
                    hasSeparator = true
                ) { sendEditorMessage(EditorCommandType2.ITALIC.value) },

                RowButton(
                    tag = "UNDERLINE",
                    icon = DimenIds.underline,
                    hasSeparator = true
                ) { sendEditorMessage(EditorCommandType2.UNDERLINE.value) },

                RowButton(
                    tag = "LINE_THROUGH",
                    icon = DimenIds.lineThrough
                ) { sendEditorMessage(EditorCommandType2.LINE_THROUGH.value) }
            )
            // Four buttons, the first three with separators, give llBIUS seven children: button,
            // divider, button, divider, button, divider, button.
            addButtonRow(items, llFontPanel.llBIUS)
            // 隐藏字号、字体颜色和背景色行，默认不显示
            llFontPanel.llFontSize.apply {
                //隐藏
                container.visibility = View.INVISIBLE
                // The font size row is INVISIBLE, so it still takes up its layout space. Its value
                // text stays empty until updateFontSizeRow fills it.
                imgLogo.setImageResource(DimenIds.fontSize)
                tvName.text = "字号"
                // The minus and plus buttons only send a command. The size shown updates when
                // fontSizeOnChangeState emits.
                btnPrev.setOnClickListener { sendEditorMessage(EditorCommandType2.DECREASE_FONT_SIZE.value) }
                tvValue.text = ""
                btnNext.setOnClickListener { sendEditorMessage(EditorCommandType2.INCREASE_FONT_SIZE.value) }
            }

            // Hidden by default; renderColorRow fills it in when fontColorState first emits.
            llFontPanel.llTextColor.apply {
                //隐藏
                container.visibility = View.INVISIBLE
            }

            // Hidden by default; renderColorRow fills it in when bgColorState first emits.
            llFontPanel.llBgColor.apply {
                //隐藏
                container.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Sets the icon and label of each insert row and wires its tap. Enabled state and colors come
     * later from observeInsertState.
     */
    private fun bindInsertPanel() {
        controlBarBinding.apply {
            llInsertPanel.apply {
                llAlbum.apply {
                    imgIcon.setImageResource(DimenIds.album)
                    tvName.text = "从相册选择照片"
                }
                // Only the first picked image is used. Its base64 text goes under the key
                // imageBase64 and is sent as an INSERT command.
                llAlbum.root.setOnClickListener {
                    val activity = getEditorActivity()
                    activity?.let { editorActivity ->
                        editorActivity.imagePicker?.pickImages(
                            ImagePickerConfig()
                        ) { result ->
                            //取第一张图片
                            val imageBase64 = result[0].base64
                            val map: MutableMap<String, String> = HashMap()
                            map["imageBase64"] = imageBase64
                            sendEditorMessageWithValue(InsertCommandType.INSERT.value, map)
                        }
                    }
                }

                llCamera.apply {
                    imgIcon.setImageResource(DimenIds.camera)
                    tvName.text = "拍照"
                }
                // The camera path asks for camera permission first. Only when permission is
                // granted does it open the single-image picker. A denial does nothing.
                llCamera.root.setOnClickListener {
                    val activity = getEditorActivity()
                    activity?.let { editorActivity ->
                        editorActivity.permissionUtil.requestCamera(editorActivity) { isGranted, _ ->
                            if (isGranted) {
                                editorActivity.imagePicker.pickImage(
                                    context,
                                    ImagePickerConfig()
                                ) { result ->
                                    //取第一张图片
                                    val imageBase64 = result[0].base64
                                    val map: MutableMap<String, String> = HashMap()
                                    map["imageBase64"] = imageBase64
                                    sendEditorMessageWithValue(InsertCommandType.INSERT.value, map)
                                }
                            }
                        }
                    }
                }

                llLink.apply {
                    imgIcon.setImageResource(DimenIds.link)
                    tvName.text = "超链接"
                }
                // This is a two-step exchange. REQUEST_LINK is sent, then a subscription waits for
                // an OPEN_LINK_MODAL reply. Replies of other types leave the subscription in
                // place.
                llLink.root.setOnClickListener {
                    sendEditorMessage(EditorCommandType2.REQUEST_LINK.value)
                    val editorWebview = getEditorActivity()?.mBinding?.editor
                    editorWebview?.let { webView ->
                        PublicWebMessageHelper.subscribeMessage(webView) { message, unsubscribe ->
                            if (message.type == ContentEvent.OPEN_LINK_MODAL.value) {
                                // A missing or non-string text or url becomes empty through
                                // orEmpty, so the dialog opens with blank fields.
                                val map = message.value as Map<*, *>
                                val text = map["text"] as? String
                                val url = map["url"] as? String
                                val activity = getEditorActivity()
                                activity?.let {
                                    // When the user confirms, the dialog's title and url are sent
                                    // back as a SET_LINK command.
                                    val editUrl = EditUrlDialog(
                                        it,
                                        text.orEmpty(),
                                        url.orEmpty()
                                    ) { title, url ->
                                        val editMap = mutableMapOf<String, String>()
                                        editMap["text"] = title
                                        editMap["url"] = url
                                        sendEditorMessageWithValue(
                                            EditorCommandType2.SET_LINK.value,
                                            editMap
                                        )
                                    }
                                    editUrl.createAndShow()
                                }
                                // Unsubscribing after the first modal reply means each link tap
                                // handles exactly one dialog.
                                unsubscribe()
                            }
                        }
                    }
                }

                // The separator row is INVISIBLE, so it keeps its space while not being shown.
                llSeparator.apply {
                    //不显示
                    container.visibility = View.INVISIBLE
                    imgIcon.setImageResource(DimenIds.separator)
                    tvName.text = "分割线"
                }
                llSeparator.root.setOnClickListener { sendEditorMessage(EditorCommandType2.SEPARATOR.value) }
            }
        }
    }

    /**
     * An icon of -1 builds a text button showing the name. Any other value builds an image button.
     * Both kinds carry the item's tag and are colored from its active and available flags.
     */
    private fun addButtonRow(
        items: Array<RowButton>,
        container: ViewGroup,
    ) {
        // Clearing first lets a repeat call rebuild the row instead of appending to it.
        container.removeAllViews()

        val inflater = LayoutInflater.from(context)

        items.forEach { item ->

            if (item.icon != -1) {
                // 带图标的按钮
                val iconButton =
                    inflater.inflate(LayoutIds.controlBarIconButton, container, false) as ImageButton
                iconButton.tag = item.tag
                iconButton.setImageResource(item.icon)
                iconButton.applyViewColor(item)
                iconButton.setOnClickListener { item.onPress.invoke() }
                container.addView(iconButton)
            } else {
                // 带文字的按钮
                val textButton =
                    inflater.inflate(LayoutIds.controlBarTextButton, container, false) as AppCompatButton
                textButton.tag = item.tag
                textButton.text = item.name
                textButton.applyViewColor(item)
                textButton.setOnClickListener { item.onPress.invoke() }
                container.addView(textButton)
            }

            // 添加分隔符
            if (item.hasSeparator) {
                // Inflating with a root and no attach flag adds the divider straight to the
                // container. Dividers get no tag, so findViewByTag never matches them.
                inflater.inflate(LayoutIds.controlBarDivider, container)
            }
        }
    }

    /**
     * Scans only direct children and returns the first whose tag equals the given one. String tags
     * compare by content. Returns null when nothing matches.
     */
    private fun findViewByTag(tag: Any, container: ViewGroup): View? {
        for (i in 0 until container.childCount) {
            if (container.getChildAt(i).tag == tag) {
                return container.getChildAt(i)
            }
        }
        return null
    }

    /**
     * Precedence: being unavailable overrides being active. For example, active true and available
     * false gives a disabled view in itemUnavailable. Active true and available true gives
     * itemActive.
     */
    private fun View.applyViewColor(base: Base) {
        var colorRes = MiscIds.itemNormal
        if (base.active) {
            colorRes = MiscIds.itemActive
        }
        // Re-enabling first lets a view that was unavailable earlier recover once it becomes
        // available again.
        this.isEnabled = true
        if (!base.available) {
            isEnabled = false
            colorRes = MiscIds.itemUnavailable
        }
        // ImageViews, including ImageButton, get a tint, and TextViews, including AppCompatButton,
        // get a text color. Other views, such as a row's root layout, only get their enabled state
        // changed.
        when (this) {
            is ImageView -> this.setColorFilter(ContextCompat.getColor(context, colorRes))

            is TextView -> this.setTextColor(resources.getColor(colorRes, null))
        }
    }

    /**
     * Routes each font state to its handler. The four style states share one handler and differ
     * only by tag.
     */
    private fun observeFontState() {
        getEditorActivity()?.apply {
            editorJsViewModel.boldState.observe(getEditorActivity() ?: return) { data ->
                updateFontStyleState("BOLD", data)
            }

            editorJsViewModel.italicState.observe(getEditorActivity() ?: return) { data ->
                updateFontStyleState("ITALIC", data)
            }
            editorJsViewModel.underlineState.observe(getEditorActivity() ?: return) { data ->
                updateFontStyleState("UNDERLINE", data)
            }
            editorJsViewModel.lineThroughState.observe(getEditorActivity() ?: return) { data ->
                updateFontStyleState("LINE_THROUGH", data)
            }
            editorJsViewModel.patternHeaderState.observe(getEditorActivity() ?: return) { data ->
                updatePatternHeader(data)
            }
            editorJsViewModel.fontSizeOnChangeState.observe(getEditorActivity() ?: return) { data ->
                updateFontSizeRow(data)
            }
            editorJsViewModel.fontSizeDecreaseState.observe(getEditorActivity() ?: return) { data ->
                updatePrevFontSize(data)
            }
            editorJsViewModel.fontSizeIncreaseState.observe(getEditorActivity() ?: return) { data ->
                updateNextFontSize(data)
            }
            editorJsViewModel.fontColorState.observe(getEditorActivity() ?: return) { data ->
                updateTextColor(data)
            }
            editorJsViewModel.bgColorState.observe(getEditorActivity() ?: return) { data ->
                updateBgColor(data)
            }
        }
    }

    /**
     * The first emission builds one text button per option. For options A, B and C this makes the
     * tags PATTERN_HEADERA, PATTERN_HEADERB and PATTERN_HEADERC, with dividers after A and B.
     * Later emissions only recolor these buttons.
     */
    private fun updatePatternHeader(data: PatternHeaderBean) {
        controlBarBinding.apply {
            if (llFontPanel.llPattern.childCount == 0) {
                val buttons = data.options.mapIndexed { index, option ->
                    val tag = "PATTERN_HEADER${option.lable}"
                    val name = option.lable
                    val active =
                        data.currentSelectPattern == option.lable || data.currentSelectPattern == option.value
                    val available = data.available
                    val hasDivider = index < data.options.size - 1
                    RowButton(
                        tag = tag,
                        name = name,
                        hasSeparator = hasDivider,
                        active = active,
                        available = available
                    ) {
                        // when click, send a paramater to editor
                        sendEditorMessageWithValue(
                            EditorCommandType2.PATTERN_HEADER.value,
                            option
                        )
                    }
                }.toTypedArray()
                // add button row
                addButtonRow(buttons, llFontPanel.llPattern)
            } else {
                // update button state, color
                var index = 0
                // Filtering out the dividers makes the index count buttons only. That index is
                // matched against data.options positions, which relies on the options keeping the
                // order they had when the buttons were built.
                llFontPanel.llPattern.children.filter { it is AppCompatButton }.forEach {
                    if (it is AppCompatButton) {
                        val option =
                            data.currentSelectPattern == data.options[index].lable || data.currentSelectPattern == data.options[index].value
                        // The selection match and the row's availability pass through BaseBean
                        // into applyViewColor.
                        it.applyViewColor(BaseBean(option, data.available))
                    }
                    index++
                }
            }
        }
    }

    /**
     * Stops silently when the tag is not in llBIUS, for example before bindFontStyleButtons has
     * run.
     */
    private fun updateFontStyleState(tag: Any, data: Base) {
        controlBarBinding.apply {
            llFontPanel.let { fontPanel ->
                val view: View? = findViewByTag(tag, fontPanel.llBIUS)
                if (view != null) {
                    view.applyViewColor(data)
                }
            }
        }
    }

    private fun updateBgColor(data: ColorBean) {
        controlBarBinding.apply {
            llFontPanel.let { fontPanel ->
                renderColorRow(
                    fontPanel.llBgColor,
                    "背景颜色",
                    EditorCommandType2.MARKER_SET_BACKGROUND_COLOR,
                    EditorCommandType2.MARKER_CLEAR_BACKGROUND_COLOR,
                    data
                )
            }
        }
    }

    /**
     * The first call builds one swatch per color. Later calls only recolor the existing swatches.
     * selectIndex is 1-based: a selectIndex of 2 highlights index 1, and 0 highlights nothing.
     */
    private fun renderColorRow(
        llColorRow: ControlBarRowColorBinding,
        textName: String,
        type: EditorCommandType2,
        clearType: EditorCommandType2,
        data: ColorBean
    ) {
        controlBarBinding.apply {
            // An empty container is treated as not yet built, so the title text, click handlers
            // and weight are set only once.
            if (llColorRow.buttonContainer.childCount == 0) {
                llColorRow.apply {
                    tvTitle.text = textName
                    tvTitle.applyViewColor(data)
                    val inflater = LayoutInflater.from(context)
                    data.colors.forEachIndexed { index, color ->
                        val itemColor =
                            inflater.inflate(
                                LayoutIds.controlBarColorItem,
                                buttonContainer,
                                false
                            ) as LinearLayout

                        // The first child of each inflated item is taken as its ImageButton.
                        val imageButton = itemColor.getChildAt(0) as ImageButton

                        imageButton.setOnClickListener {
                            sendEditorMessageWithValue(
                                type.value,
                                color
                            )
                        }

                        // Color.parseColor throws IllegalArgumentException on a string it cannot
                        // parse, for example one without a leading #.
                        imageButton.applyColorToButton(
                            Color.parseColor(color),
                            data.selectIndex - 1 == index,
                            data.available
                        )
                        // Each swatch is added right after it is built, so its child index matches
                        // its index in data.colors, which the update branch relies on.
                        buttonContainer.addView(itemColor)
                    }
                    (buttonContainer.layoutParams as LinearLayout.LayoutParams).weight =
                        data.colors.size.toFloat()

                    // The cancel button sends the clear command given by the caller, which is
                    // different for text color and background color.
                    btnCancel.setOnClickListener {
                        sendEditorMessage(clearType.value)
                    }
                    btnCancel.applyViewColor(data)
                }
            } else {
                //update data
                llColorRow.apply {
                    tvTitle.applyViewColor(data)

                    val itemsContainer = llColorRow.buttonContainer
                    val childCount = llColorRow.buttonContainer.childCount
                    // Iterates over the existing children and reads data.colors[i] for each one,
                    // so the list must be at least as long as the number of swatches built.
                    for (i in 0 until childCount) {
                        val itemLayout = itemsContainer.getChildAt(i) as LinearLayout
                        val button = itemLayout.getChildAt(0) as ImageButton
                        val color = Color.parseColor(data.colors[i])
                        val active = data.selectIndex - 1 == i
                        val available = data.available
                        button.applyColorToButton(color, active, available)
                    }
                    llColorRow.btnCancel.applyViewColor(data)
                }
            }
        }
    }

    /**
     * When available, the fill is the color itself. When unavailable, it is itemUnavailable and
     * the button is disabled. The outline takes the color only when the swatch is selected and
     * available, and is white otherwise.
     */
    private fun ImageButton.applyColorToButton(
        color: Int,
        selected: Boolean,
        enable: Boolean
    ) {
        this.isEnabled = true
        val newColor = if (!enable) {
            this.isEnabled = false
            this.resources.getColor(MiscIds.itemUnavailable, null)
        } else {
            color
        }
        // 选中时描边为原色，否则为白色
        val border = selected && enable
        val drawable = this.drawable
        // The copy is mutated so that the new fill and stroke do not change the drawable state
        // shared with other swatches. Without a constant state, nothing is redrawn, though the
        // enabled flag has already been set.
        val mutableDrawable = drawable.constantState?.newDrawable()?.mutate()
        if (mutableDrawable != null) {
            // This assumes a LayerDrawable whose layer 0 is the fill circle and whose layer 2 is
            // the outline, both GradientDrawables.
            val layerDrawable = mutableDrawable as LayerDrawable
            val circle = layerDrawable.getDrawable(0) as GradientDrawable
            circle.setColor(newColor)
            val outline = layerDrawable.getDrawable(2) as GradientDrawable
            outline.setStroke(
                this.resources.getDimension(Drawables.colorItemStrokeWidth).toInt(),
                if (border) color else Color.WHITE
            )
            this.setImageDrawable(mutableDrawable)
        }
    }

    /**
     * Same handling as updateBgColor, but for the text color row, with its own set and clear
     * commands.
     */
    private fun updateTextColor(data: ColorBean) {
        controlBarBinding.apply {
            llFontPanel.let { fontPanel ->
                renderColorRow(
                    fontPanel.llTextColor,
                    "文字颜色",
                    EditorCommandType2.MARKER_SET_TEXT_COLOR,
                    EditorCommandType2.MARKER_CLEAR_TEXT_COLOR,
                    data
                )
            }
        }
    }

    /**
     * Only the decrease button responds to fontSizeDecreaseState, so it can be disabled on its
     * own, independently of increase.
     */
    private fun updatePrevFontSize(data: Base) {
        controlBarBinding.apply {
            llFontPanel.let { fontPanel ->
                fontPanel.llFontSize.let { line ->
                    line.btnPrev.applyViewColor(data)
                }
            }
        }
    }

    /**
     * The mirror of updatePrevFontSize, driven by fontSizeIncreaseState.
     */
    private fun updateNextFontSize(data: Base) {
        controlBarBinding.apply {
            llFontPanel.let { fontPanel ->
                fontPanel.llFontSize.let { line ->
                    line.btnNext.applyViewColor(data)
                }
            }
        }
    }

    /**
     * Shows viewFontSize as text and colors the icon, name and value together. The prev and next
     * buttons are colored by their own states.
     */
    private fun updateFontSizeRow(data: FontSizeOnChangeToolBean) {
        controlBarBinding.apply {
            llFontPanel.let { fontPanel ->
                fontPanel.llFontSize.let { line ->
                    line.tvValue.text = "${data.viewFontSize}"
                    line.imgLogo.applyViewColor(data)
                    line.tvName.applyViewColor(data)
                    line.tvValue.applyViewColor(data)
                }
            }
        }
    }

    /**
     * These tags must match the ones passed to updateAlignState and updateListItem in
     * observeAlignState.
     */
    private fun bindTypesettingButtons() {
        controlBarBinding.apply {
            val items = arrayOf(
                RowButton(tag = "ALIGN_LEFT", icon = DimenIds.alignLeft, hasSeparator = true) {
                    sendEditorMessage(EditorCommandType2.ALIGN_LEFT.value)
                },
                RowButton(tag = "ALIGN_CENTER", icon = DimenIds.alignCenter, hasSeparator = true) {
                    sendEditorMessage(EditorCommandType2.ALIGN_CENTER.value)
                },
                RowButton(tag = "ALIGN_RIGHT", icon = DimenIds.alignRight, hasSeparator = true) {
                    sendEditorMessage(EditorCommandType2.ALIGN_RIGHT.value)
                },
                RowButton(tag = "ALIGN_BOTH", icon = DimenIds.alignBoth) {
                    sendEditorMessage(EditorCommandType2.ALIGN_BOTH.value)
                }
            )
            addButtonRow(items, llTypesettingPanel.llAligns)

            val listItems = arrayOf(
                RowButton(tag = "NUMBER_LIST", icon = DimenIds.numberList, hasSeparator = true) {
                    sendEditorMessage(EditorCommandType2.NUMBER_LIST.value)
                },
                RowButton(tag = "INCREASE_INDENTATION", icon = DimenIds.increaseIndent, hasSeparator = true) {
                    sendEditorMessage(EditorCommandType2.INCREASE_INDENTATION.value)
                },
                RowButton(tag = "DECREASE_INDENTATION", icon = DimenIds.decreaseIndent) {
                    sendEditorMessage(EditorCommandType2.DECREASE_INDENTATION.value)
                }
            )
            addButtonRow(listItems, llTypesettingPanel.llList)

            // As with the font size row, the value starts empty and is filled in by
            // updateLineHeightRow.
            llTypesettingPanel.llLineHeight.apply {
                imgLogo.setImageResource(DimenIds.lineHeight)
                tvName.text = "行间距"
                btnPrev.setOnClickListener { sendEditorMessage(EditorCommandType2.DECREASE_LINE_HEIGHT.value) }
                tvValue.text = ""
                btnNext.setOnClickListener { sendEditorMessage(EditorCommandType2.INCREASE_LINE_HEIGHT.value) }
            }

            // The single paragraph indent button is given no tag, and none of the observers here
            // looks it up, so its colors stay as built.
            val ParagraphItem = arrayOf(
                RowButton(name = "段落首行缩进") {
                    sendEditorMessage(ParagraphCommandType.TOGGLE_PARAGRAPH_INDENTATION.value)
                }
            )

            addButtonRow(ParagraphItem, llTypesettingPanel.llParagraphStartIndention)
        }
    }

    /**
     * Align and list states recolor single tagged buttons. The line height state refreshes its
     * whole row.
     */
    private fun observeAlignState() {
        getEditorActivity()?.apply {
            editorJsViewModel.alignLeftState.observe(getEditorActivity() ?: return) { data ->
                updateAlignState("ALIGN_LEFT", data)
            }

            editorJsViewModel.alignCenterState.observe(getEditorActivity() ?: return) { data ->
                updateAlignState("ALIGN_CENTER", data)
            }
            editorJsViewModel.alignRightState.observe(getEditorActivity() ?: return) { data ->
                updateAlignState("ALIGN_RIGHT", data)
            }
            editorJsViewModel.alignBothState.observe(getEditorActivity() ?: return) { data ->
                updateAlignState("ALIGN_BOTH", data)
            }

            editorJsViewModel.listState.observe(getEditorActivity() ?: return) { data ->
                updateListItem("NUMBER_LIST", data)
            }
            editorJsViewModel.increaseIndentState.observe(getEditorActivity() ?: return) { data ->
                updateListItem("INCREASE_INDENTATION", data)
            }
            editorJsViewModel.decreaseIndentState.observe(getEditorActivity() ?: return) { data ->
                updateListItem("DECREASE_INDENTATION", data)
            }

            editorJsViewModel.lineHeightState.observe(getEditorActivity() ?: return) { data ->
                updateLineHeightRow(data)
            }
        }
    }

    /**
     * Looks only inside llList. A tag that is not found, for example before binding, is ignored.
     */
    private fun updateListItem(tag: Any, data: Base) {
        controlBarBinding.llTypesettingPanel.llList.let { view ->
            findViewByTag(tag, view)?.apply {
                applyViewColor(data)
            }
        }
    }

    /**
     * Unlike the font size row, a single state colors all five views, including prev and next.
     */
    private fun updateLineHeightRow(selectorBean: LineHeightSelectorBean) {
        controlBarBinding.llTypesettingPanel.llLineHeight.apply {
            tvValue.text = "${selectorBean.currentSelectLineHeight}"
            imgLogo.applyViewColor(selectorBean)
            tvName.applyViewColor(selectorBean)
            tvValue.applyViewColor(selectorBean)
            btnPrev.applyViewColor(selectorBean)
            btnNext.applyViewColor(selectorBean)
        }
    }

    /**
     * Looks only inside llAligns, so an align tag never matches a list button.
     */
    private fun updateAlignState(tag: Any, data: Base) {
        controlBarBinding.llTypesettingPanel.llAligns.let { view ->
            findViewByTag(tag, view)?.apply {
                applyViewColor(data)
            }
        }
    }

    /**
     * Each insert row follows its own state. For example, an unavailable camera state disables and
     * dims only that row.
     */
    private fun observeInsertState() {
        getEditorActivity()?.apply {
            editorJsViewModel.albumState.observe(getEditorActivity() ?: return) { data ->
                updateIconTitleRow(controlBarBinding.llInsertPanel.llAlbum, data)
            }
            editorJsViewModel.cameraState.observe(getEditorActivity() ?: return) { data ->
                updateIconTitleRow(controlBarBinding.llInsertPanel.llCamera, data)
            }
            editorJsViewModel.linkState.observe(getEditorActivity() ?: return) { data ->
                updateIconTitleRow(controlBarBinding.llInsertPanel.llLink, data)
            }
            editorJsViewModel.separatorState.observe(getEditorActivity() ?: return) { data ->
                updateIconTitleRow(controlBarBinding.llInsertPanel.llSeparator, data)
            }
        }
    }

    /**
     * The root is disabled as well as the icon and name, and that root is the view holding the
     * row's click listener.
     */
    private fun updateIconTitleRow(binding: ControlBarRowIconTitleBinding, data: Base) {
        binding.apply {
            root.applyViewColor(data)
            imgIcon.applyViewColor(data)
            tvName.applyViewColor(data)
        }
    }

    /**
     * This drops the provider. Observers registered earlier stay bound to the activity's
     * lifecycle, while clicks and keyboard events stop reaching any activity.
     */
    fun clearEditorActivityProvider() {
        editorActivityProvider = null
    }
}
