/*
 * Holds one LiveData per editor toolbar tool and updates them from messages sent by the web
 * editor. onJsMessage is the entry point. Check-state messages go to handleUndoRedoState, which
 * sets redo or undo activity. Sync-data messages go to handleSyncData, which maps the nested value
 * to a bean according to the tool type and posts it to the matching LiveData. Every LiveData
 * starts with a default bean, so observers get a value before any message arrives. Updates use
 * setValue, so onJsMessage has to be called on the main thread.
 */
package com.dalrarix.main.editor.vmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.dalrarix.main.editor.bean.BaseBean
import com.dalrarix.main.editor.bean.ColorBean
import com.dalrarix.main.editor.bean.FontSizeOnChangeToolBean
import com.dalrarix.main.editor.bean.LineHeightSelectorBean
import com.dalrarix.main.editor.bean.PatternHeaderBean
import com.dalrarix.main.editor.bean.mapToBaseBean
import com.dalrarix.main.editor.bean.mapToColorBean
import com.dalrarix.main.editor.bean.mapToLineHeightSelectorBean
import com.dalrarix.main.editor.bean.mapToPatternFontSizeOnChangeToolBean
import com.dalrarix.main.editor.bean.mapToPatternHeaderBean
import com.dalrarix.main.editor.easyinteract.EasyInteractWebView
import editormessage.ContentEvent
import editormessage.EditorCommandType
import editormessage.EditorToolType

class EditorToolbarViewModel : ViewModel() {

    /**
     * 前进状态
     */
    val redoState = MutableLiveData(BaseBean())
    /**
     * 后退状态
     */
    val undoState = MutableLiveData(BaseBean())



    /**
     * 加粗，斜体，下划线，删除线
     */
    val boldState = MutableLiveData(BaseBean())
    /**
     * The same pattern as boldState: each style toggle has its own LiveData, which handleSyncData
     * sets.
     */
    val italicState = MutableLiveData(BaseBean())
    val underlineState = MutableLiveData(BaseBean())
    val lineThroughState = MutableLiveData(BaseBean())



    /**
     * 段落样式弹窗开关
     */
    val patternHeaderState = MutableLiveData(PatternHeaderBean())


    /**
     * 字号修改
     */
    val fontSizeOnChangeState = MutableLiveData(FontSizeOnChangeToolBean())

    /**
     * 字号：小,大
     */
    val fontSizeDecreaseState = MutableLiveData(BaseBean())
    /**
     * Decrease and increase are separate tools and keep separate states.
     */
    val fontSizeIncreaseState = MutableLiveData(BaseBean())


    /**
     * 字体颜色调整框的弹窗状态
     */
    val fontColorState = MutableLiveData(ColorBean())

    /**
     * 背景颜色调整框的弹窗状态
     */
    val bgColorState = MutableLiveData(ColorBean())



    /**
     * 文本对齐方式：左,中,右,两端
     */
    val alignLeftState = MutableLiveData(BaseBean())
    val alignCenterState = MutableLiveData(BaseBean())
    val alignRightState = MutableLiveData(BaseBean())
    /**
     * Each message updates only one alignment state; the other three keep their previous values.
     */
    val alignBothState = MutableLiveData(BaseBean())

    /**
     * 列表样式
     */
    val listState = MutableLiveData(BaseBean())

    /**
     * 缩进：加，减
     */
    val increaseIndentState = MutableLiveData(BaseBean())
    /**
     * Indent increase and decrease are synced independently, like the font size pair.
     */
    val decreaseIndentState = MutableLiveData(BaseBean())

    /**
     * 行高调整弹框状态
     */
    val lineHeightState = MutableLiveData(LineHeightSelectorBean())

    /**
     * 插入图片：相册
     */
    val albumState = MutableLiveData(BaseBean())

    /**
     * 插入图片弹出层：相机
     */
    val cameraState = MutableLiveData(BaseBean())

    /**
     * 插入：链接
     */
    val linkState = MutableLiveData(BaseBean())

    /**
     * 插入：分割线
     */
    val separatorState = MutableLiveData(BaseBean())

    /**
     * 插入命令：/
     */
    val commandState = MutableLiveData(BaseBean())


    /**
     * 同步数据
     */
    private fun handleSyncData(wb: EasyInteractWebView, type: String, value: Any?) {
        // value must be a map; a null value or a non-map value fails this cast and throws.
        val data = value as Map<*, *>
        // Types are compared with the enum's string value; a type that matches no branch changes
        // no state.
        when (type) {

            EditorToolType.BOLD_TOOL.value -> {
                boldState.setValue(data.mapToBaseBean())
            }

            EditorToolType.ITALIC_TOOL.value -> {
                italicState.setValue(data.mapToBaseBean())
            }

            EditorToolType.UNDERLINE_TOOL.value -> {
                underlineState.setValue(data.mapToBaseBean())
            }

            EditorToolType.LINE_THROUGH_TOOL.value -> {
                lineThroughState.setValue(data.mapToBaseBean())
            }

            // The header, font size, colour and line height tools use their own bean mappers, and
            // the remaining tools share mapToBaseBean.
            EditorToolType.PATTERN_HEADER.value -> {
                patternHeaderState.setValue(data.mapToPatternHeaderBean())
            }

            EditorToolType.FONT_SIZE_ON_CHANGE_TOOL.value -> {
                fontSizeOnChangeState.setValue(data.mapToPatternFontSizeOnChangeToolBean())
            }

            EditorToolType.FONT_SIZE_DECREASE_TOOL.value -> {
                fontSizeDecreaseState.setValue(data.mapToBaseBean())
            }

            EditorToolType.FONT_SIZE_INCREASE_TOOL.value -> {
                fontSizeIncreaseState.setValue(data.mapToBaseBean())
            }

            // Font colour and background colour share the ColorBean mapping but update separate
            // LiveData.
            EditorToolType.FONT_COLOR.value -> {
                fontColorState.setValue(data.mapToColorBean())
            }

            EditorToolType.BG_COLOR.value -> {
                bgColorState.setValue(data.mapToColorBean())
            }

            EditorToolType.ALIGN_LEFT_TOOL.value -> {
                alignLeftState.setValue(data.mapToBaseBean())
            }

            EditorToolType.ALIGN_CENTER_TOOL.value -> {
                alignCenterState.setValue(data.mapToBaseBean())
            }

            EditorToolType.ALIGN_RIGHT_TOOL.value -> {
                alignRightState.setValue(data.mapToBaseBean())
            }

            EditorToolType.ALIGN_BOTH_TOOL.value -> {
                alignBothState.setValue(data.mapToBaseBean())
            }

            EditorToolType.LIST_TOOL.value -> {
                listState.setValue(data.mapToBaseBean())
            }

            EditorToolType.DECREASE_INDENTATION_TOOL.value -> {
                decreaseIndentState.setValue(data.mapToBaseBean())
            }

            EditorToolType.INCREASE_INDENTATION_TOOL.value -> {
                increaseIndentState.setValue(data.mapToBaseBean())
            }

            EditorToolType.LINE_HEIGHT_SELECTOR.value -> {
                /**
                 * 行高调整工具
                 */
                lineHeightState.setValue(data.mapToLineHeightSelectorBean())
            }

            EditorToolType.ALBUM_TOOL.value -> {
                /**
                 * 插入图片：相册
                 */
                albumState.setValue(data.mapToBaseBean())
            }

            EditorToolType.CAMERA_TOOL.value -> {
                /**
                 * 插入图片弹出层：相机
                 */
                cameraState.setValue(data.mapToBaseBean())
            }

            EditorToolType.LINK_TOOL.value -> {
                /**
                 * 插入：链接
                 */
                linkState.setValue(data.mapToBaseBean())
            }

            EditorToolType.SEPARATOR_TOOL.value -> {
                /**
                 * 插入：分割线
                 */
                separatorState.setValue(data.mapToBaseBean())
            }

            EditorToolType.COMMAND_TOOL.value -> {
                /**
                 * 插入命令：/
                 */
                commandState.setValue(data.mapToBaseBean())
            }
        }
    }

    /**
     * 处理 前进和后退 格式化工具禁用的状态
     */
    private fun handleUndoRedoState(wb: EasyInteractWebView, type: String, value: Any?) {

        // isActive can arrive either as a string or as a Boolean; the strings "true" and "false"
        // are converted to Boolean here.
        var data = value as Map<*, *>

        var isActive = data["isActive"]

        // Any other value is left unchanged, so a missing key (null) or some other type makes the
        // Boolean cast below throw.
        if (data["isActive"] == "true") {
            isActive = true
        } else if (data["isActive"] == "false") {
            isActive = false
        }


        // Only REDO and UNDO are handled; other command types leave both states unchanged.
        when (type) {

            EditorCommandType.REDO.value -> {
                redoState.setValue(BaseBean(isActive as Boolean))
            }

            EditorCommandType.UNDO.value -> {
                undoState.setValue(BaseBean(isActive as Boolean))
            }
        }
    }

    fun onJsMessage(wb: EasyInteractWebView, type: String, value: Any?, extra: String?) {
        // Event types other than these two are ignored.
        when (type) {
            ContentEvent.ON_CHECK_STATE.value->{
                // For check-state messages the whole map is forwarded, and its "type" key selects
                // redo or undo.
                handleUndoRedoState(wb, (value as Map<*,*>)["type"] as String, value)
            }
            ContentEvent.SYNC_DATA.value->{
                val map = value as Map<*,*>
                // For sync data the tool type sits under "type" and its payload under "value"; the
                // payload must itself be a map.
                handleSyncData(wb, map["type"] as String, map["value"])
            }
        }
    }
}
