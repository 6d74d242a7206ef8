/*
 * Shows style options in a three-column grid inside a sheet dialog and reports the chosen Option
 * through onConfirm. onViewCreated builds the list from two fixed entries followed by the image
 * styles in the shared AppViewModel settings, then marks the entry matching curStyle and scrolls
 * it to the top. Choosing the "自定义" entry opens a second dialog and only confirms after the server
 * has stored the edited style, whose returned id becomes the option's value.
 */
package com.dalrarix.main.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.session.SessionManager
import decoration.SpacingItemDecoration
import app.lifecycle.ScreenUtils
import shape.ShapeUtils
import kotlinx.coroutines.launch
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.adapter.OptionAdapter
import com.dalrarix.main.databinding.DialogPptStyleBinding
import com.dalrarix.network.model.Option
import com.dalrarix.network.model.OptionUiState
import com.dalrarix.network.params.ImageStyleReq
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import scroller.TopSmoothScroller
import statusbar.setStatusBarTransparent
import toast.ToastUtils

class PptStyleDialog(
    private val curStyle: String,
    private val onConfirm: (Option) -> Unit
) : BaseSheetDialogFragment<DialogPptStyleBinding>() {

    private val appViewModel = AppGlobals.viewModelStore[AppViewModel::class.java]
    /**
     * Selecting the "自定义" entry hands off to the custom-style flow without confirming, while any
     * other entry is confirmed immediately and closes this dialog.
     */
    private val styleAdapter = OptionAdapter(0).apply {
        onOptionSelected = {
            if (it.option.label == "自定义") {
                showCustomPptStyleDialog(it.option)
            } else {
                onConfirm.invoke(it.option)
                dismiss()
            }
        }
    }

    private fun showCustomPptStyleDialog(option: Option): Job =
        lifecycleScope.launch {
            var currentCustomStyle = ""
            val imgStyle = appViewModel.pptSettingData?.imgStyle
            // Only a style that is not one of the preset image styles is loaded as a custom style
            if (curStyle.isNotEmpty() && imgStyle != null && imgStyle.none { it.value == curStyle }) {
                val data = SessionManager.apiService.getCustomImageStyle(curStyle)
                // A response with no data leaves the text empty, so the custom dialog opens blank.
                currentCustomStyle = data.data ?: ""
            }
            // If the scope was cancelled while the request ran, the second dialog is not opened.
            if (!isActive) return@launch
            // The callback receives the edited style text and saves it in a new coroutine on this
            // dialog's lifecycleScope.
            PptCustomStyleDialog(requireActivity(), currentCustomStyle, true) {
                lifecycleScope.launch {
                    val data = SessionManager.apiService.createCustomImageStyle(ImageStyleReq(it))
                    if (!isActive) return@launch
                    if (data.isSuc() && data.data != null) {
                        // This writes the returned id into the same Option object the adapter
                        // holds, so the custom entry now carries the new style id.
                        option.value = data.data?.id ?: ""
                        onConfirm(option)
                        dismiss()
                    } else {
                        // On failure this dialog stays open and the server's error message is
                        // shown.
                        ToastUtils.show(data.errMsg)
                    }
                }
            }.createAndShow()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In landscape the width is 53% of the screen width, otherwise -1 is passed. In portrait
        // the height is 70% of the screen width, e.g. 756 px on a 1080 px wide screen.
        setWidth(if (isLandscape()) (ScreenUtils.getScreenWidth() * 0.53).toInt() else -1)
        setHeight(if (!isLandscape()) (ScreenUtils.getScreenWidth() * 0.70).toInt() else -1)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            setStatusBarTransparent(it, requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Landscape uses a translucent black fill, and portrait uses a dark fill with 12dp
            // corner radii.
            root.background = if (isLandscape()) {
                ShapeUtils.createShape(Color.parseColor("#E5000000"))
            } else {
                ShapeUtils.cornerShape(
                    Color.parseColor("#15161A"),
                    12.dp(),
                    12.dp()
                )
            }
            clIndicator.root.setVisible(!isLandscape())
            //风格
            rvStyle.run {
                adapter = styleAdapter
                layoutManager = GridLayoutManager(context, 3)
                addItemDecoration(SpacingItemDecoration(3, 0, 18.dp()))
                noItemAnimation()
            }
        }
        // The two fixed entries must stay at indexes 0 and 1 because the selection fallback below
        // refers to those positions.
        val groupList = mutableListOf<OptionUiState>().apply {
            add(
                OptionUiState(
                    Option(false, "网页幻灯片", ""),
                    "原版",
                    "适用于多文字和公式场景",
                    true,
                )
            )
            add(
                OptionUiState(
                    Option(false, "自定义", ""),
                    "新版·图片幻灯片",
                    "图片幻灯片处于测试阶段，可能包含文字或公式错误",
                )
            )
        }
        val imgStyle = appViewModel.pptSettingData?.imgStyle
        if (!imgStyle.isNullOrEmpty()) {
            groupList.addAll(imgStyle.toList().map { OptionUiState(it) })
        }
        // Both fixed entries have an empty value, so a non-empty curStyle can only match a preset.
        // An unmatched value, such as a custom style id, falls back to the custom entry at index
        // 1.
        val selected = if (curStyle.isEmpty()) {
            groupList[0]
        } else {
            groupList.find { it.option.value == curStyle } ?: groupList[1]
        }
        selected.isSelect = true
        styleAdapter.setData(groupList)
        //选中滚动到顶部
        val index = groupList.indexOfFirst { it.isSelect }
        if (index != -1) {
            // The target is the first entry flagged as selected, and the scroller brings that row
            // to the top of the grid.
            val smoothScroller = TopSmoothScroller(requireContext())
            smoothScroller.targetPosition = index
            binding.rvStyle.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

}
