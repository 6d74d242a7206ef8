package com.dalrarix.main.editor.vmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.z_2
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
import editortypes.ContentEvent
import editortypes.EditorCommandType
import editortypes.EditorToolType

/**
 * Holds one state per toolbar tool. The states are updated from editor web view messages passed to
 * onJsMessage.
 */
class EditorToolbarViewModel : ViewModel() {

    /**
     * 前进状态
     */
    val redoState = z_2(BaseBean())
    /**
     * 后退状态
     */
    val undoState = z_2(BaseBean())



    /**
     * 加粗，斜体，下划线，删除线
     */
    val boldState = z_2(BaseBean())
    val italicState = z_2(BaseBean())
    val underlineState = z_2(BaseBean())
    val lineThroughState = z_2(BaseBean())



    /**
     * 段落样式弹窗开关
     */
    val patternHeaderState = z_2(PatternHeaderBean())


    /**
     * 字号修改
     */
    val fontSizeOnChangeState = z_2(FontSizeOnChangeToolBean())

    /**
     * 字号：小,大
     */
    val fontSizeDecreaseState = z_2(BaseBean())
    val fontSizeIncreaseState = z_2(BaseBean())


    /**
     * 字体颜色调整框的弹窗状态
     */
    val fontColorState = z_2(ColorBean())

    /**
     * 背景颜色调整框的弹窗状态
     */
    val bgColorState = z_2(ColorBean())



    /**
     * 文本对齐方式：左,中,右,两端
     */
    val alignLeftState = z_2(BaseBean())
    val alignCenterState = z_2(BaseBean())
    val alignRightState = z_2(BaseBean())
    val alignBothState = z_2(BaseBean())

    /**
     * 列表样式
     */
    val listState = z_2(BaseBean())

    /**
     * 缩进：加，减
     */
    val increaseIndentState = z_2(BaseBean())
    val decreaseIndentState = z_2(BaseBean())

    /**
     * 行高调整弹框状态
     */
    val lineHeightState = z_2(LineHeightSelectorBean())

    /**
     * 插入图片：相册
     */
    val albumState = z_2(BaseBean())

    /**
     * 插入图片弹出层：相机
     */
    val cameraState = z_2(BaseBean())

    /**
     * 插入：链接
     */
    val linkState = z_2(BaseBean())

    /**
     * 插入：分割线
     */
    val separatorState = z_2(BaseBean())

    /**
     * 插入命令：/
     */
    val commandState = z_2(BaseBean())


    /**
     * 同步数据
     */
    private fun handleSyncData(wb: EasyInteractWebView, type: String, value: Any?) {
        // value must be a Map. Anything else, including null, throws here.
        val data = value as Map<*, *>
        // Unknown tool types are ignored and leave all states unchanged.
        when (type) {

            EditorToolType.BOLD_TOOL.value -> {
                boldState.p(data.mapToBaseBean())
            }

            EditorToolType.ITALIC_TOOL.value -> {
                italicState.p(data.mapToBaseBean())
            }

            EditorToolType.UNDERLINE_TOOL.value -> {
                underlineState.p(data.mapToBaseBean())
            }

            EditorToolType.LINE_THROUGH_TOOL.value -> {
                lineThroughState.p(data.mapToBaseBean())
            }

            EditorToolType.PATTERN_HEADER.value -> {
                patternHeaderState.p(data.mapToPatternHeaderBean())
            }

            // Unlike the other tools, font size uses its own bean mapping.
            EditorToolType.FONT_SIZE_ON_CHANGE_TOOL.value -> {
                fontSizeOnChangeState.p(data.mapToPatternFontSizeOnChangeToolBean())
            }

            EditorToolType.FONT_SIZE_DECREASE_TOOL.value -> {
                fontSizeDecreaseState.p(data.mapToBaseBean())
            }

            EditorToolType.FONT_SIZE_INCREASE_TOOL.value -> {
                fontSizeIncreaseState.p(data.mapToBaseBean())
            }

            // Both color tools use the same ColorBean mapping, but each keeps its own state.
            EditorToolType.FONT_COLOR.value -> {
                fontColorState.p(data.mapToColorBean())
            }

            EditorToolType.BG_COLOR.value -> {
                bgColorState.p(data.mapToColorBean())
            }

            EditorToolType.ALIGN_LEFT_TOOL.value -> {
                alignLeftState.p(data.mapToBaseBean())
            }

            EditorToolType.ALIGN_CENTER_TOOL.value -> {
                alignCenterState.p(data.mapToBaseBean())
            }

            EditorToolType.ALIGN_RIGHT_TOOL.value -> {
                alignRightState.p(data.mapToBaseBean())
            }

            EditorToolType.ALIGN_BOTH_TOOL.value -> {
                alignBothState.p(data.mapToBaseBean())
            }

            EditorToolType.LIST_TOOL.value -> {
                listState.p(data.mapToBaseBean())
            }

            EditorToolType.DECREASE_INDENTATION_TOOL.value -> {
                decreaseIndentState.p(data.mapToBaseBean())
            }

            EditorToolType.INCREASE_INDENTATION_TOOL.value -> {
                increaseIndentState.p(data.mapToBaseBean())
            }

            EditorToolType.LINE_HEIGHT_SELECTOR.value -> {
                /**
                 * 行高调整工具
                 */
                lineHeightState.p(data.mapToLineHeightSelectorBean())
            }

            EditorToolType.ALBUM_TOOL.value -> {
                /**
                 * 插入图片：相册
                 */
                albumState.p(data.mapToBaseBean())
            }

            EditorToolType.CAMERA_TOOL.value -> {
                /**
                 * 插入图片弹出层：相机
                 */
                cameraState.p(data.mapToBaseBean())
            }

            EditorToolType.LINK_TOOL.value -> {
                /**
                 * 插入：链接
                 */
                linkState.p(data.mapToBaseBean())
            }

            EditorToolType.SEPARATOR_TOOL.value -> {
                /**
                 * 插入：分割线
                 */
                separatorState.p(data.mapToBaseBean())
            }

            EditorToolType.COMMAND_TOOL.value -> {
                /**
                 * 插入命令：/
                 */
                commandState.p(data.mapToBaseBean())
            }
        }
    }

    /**
     * 处理 前进和后退 格式化工具禁用的状态
     */
    private fun handleUndoRedoState(wb: EasyInteractWebView, type: String, value: Any?) {

        // isActive may arrive as the strings "true" or "false", or already as a Boolean. The
        // strings are turned into Booleans.
        var data = value as Map<*, *>

        var isActive = data["isActive"]

        if (data["isActive"] == "true") {
            isActive = true
        } else if (data["isActive"] == "false") {
            isActive = false
        }


        // Types other than REDO and UNDO are ignored.
        when (type) {

            EditorCommandType.REDO.value -> {
                // isActive must be a Boolean by now. A missing key or any other string throws.
                redoState.p(BaseBean(isActive as Boolean))
            }

            EditorCommandType.UNDO.value -> {
                undoState.p(BaseBean(isActive as Boolean))
            }
        }
    }

    /**
     * Only ON_CHECK_STATE and SYNC_DATA are handled. Other events are dropped.
     */
    fun onJsMessage(wb: EasyInteractWebView, type: String, value: Any?, extra: String?) {
        when (type) {
            ContentEvent.ON_CHECK_STATE.value->{
                // The whole message map is passed on, so isActive is read from the same level as
                // "type".
                handleUndoRedoState(wb, (value as Map<*,*>)["type"] as String, value)
            }
            ContentEvent.SYNC_DATA.value->{
                val map = value as Map<*,*>
                // "type" must be a String. The nested "value" becomes the data map for the tool.
                handleSyncData(wb, map["type"] as String, map["value"])
            }
        }
    }
}
