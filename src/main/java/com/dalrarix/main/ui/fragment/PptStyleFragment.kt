/*
 * Lets the user pick one presentation style from two horizontal grids, web themes and image
 * styles, then asks the server to prepare the presentation with that style. Both grids are filled
 * from the global app view model's PPT settings. onViewReady seeds the shared selectedStyle from
 * the saved preference or from defaults, and every later pick goes through updateSelection, which
 * scrolls the picked grid and clears the flag in the other grid. Generate sends the outline from
 * the activity-scoped view model, saves the style on success and opens the generate activity. The
 * fragment is hidden and shown again by tag, so its selection survives being dismissed.
 */
package com.dalrarix.main.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.adapter.OptionAdapter
import com.dalrarix.main.databinding.FragmentPptStyleBinding
import com.dalrarix.main.ui.activity.GeneratePptActivity
import com.dalrarix.main.ui.dialog.PptCustomStyleDialog
import com.dalrarix.main.viewmodel.GenerateOutlineViewModel
import com.dalrarix.network.model.Option
import com.dalrarix.network.model.OptionUiState
import com.dalrarix.network.params.ImageStyleReq
import com.dalrarix.network.params.PptPrepareReq
import kotlinx.coroutines.launch
import shape.ShapeUtils
import app.session.SessionManager
import com.dalrarix.main.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import toast.ToastUtils
import com.dalrarix.framework.weights.scroller.CenterSmoothScroller
class PptStyleFragment : BaseBindingFragment<FragmentPptStyleBinding>() {
    /**
     * Taken from a process-wide store, so the PPT settings and export flow are the same instance
     * other screens use.
     */
    private val appViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)
    /**
     * Deferred because requireActivity only works once the fragment is attached. The view model
     * belongs to the host activity, which holds the presentation id and the outline.
     */
    private val styleViewModelLazy = lazy {
        ViewModelProvider(requireActivity()).get(GenerateOutlineViewModel::class.java)
    }

    // 网页风格适配器
    private val webStyleAdapter = OptionAdapter(2).apply {
        // Web theme picks pass true, so the web grid is scrolled and any image style flag is
        // cleared.
        onOptionSelected = {
            updateSelection(it.option.value, true)
        }
    }

    // 图片风格适配器
    private val imageStyleAdapter: OptionAdapter = OptionAdapter(2).apply {
        // The custom entry, recognised by its label, opens the editor instead of selecting
        // directly. It becomes selected only after the server returns a style id.
        onOptionSelected = {
            if (it.option.label == "自定义") {
                showCustomPptStyleDialog(it.option)
            } else {
                updateSelection(it.option.value,false)
            }
        }
    }
    private val gridSpacingDecoration = GridSpacingDecoration()

    private val obtainStyleViewModel
        get() = styleViewModelLazy.value


    companion object {
        /**
         * 显示 Fragment
         */
        fun show(fragmentManager: FragmentManager, containerId: Int) {
            fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, 0)
                .also { transaction ->
                    val fragment = fragmentManager.findFragmentByTag("PptStyleFragment")
                    // A fragment already added under the tag, possibly hidden by dismiss, is
                    // revealed again, which keeps its selection and scroll state.
                    if (fragment != null) {
                        transaction.show(fragment)
                    } else {
                        // replace removes whatever else is in the container.
                        // commitAllowingStateLoss lets this run even after the host has saved its
                        // state.
                        transaction.replace(containerId, PptStyleFragment(), "PptStyleFragment")
                    }
                }
                .commitAllowingStateLoss()
        }

        /**
         * 隐藏 Fragment
         */
        fun dismiss(fragmentManager: FragmentManager) {
            // Hides rather than removes, so a later show reuses the same instance. If no fragment
            // has the tag, nothing happens.
            val fragment = fragmentManager.findFragmentByTag("PptStyleFragment")
            if (fragment != null) {
                fragmentManager.beginTransaction()
                    .setCustomAnimations(0, R.anim.slide_out_right)
                    .hide(fragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onViewReady() {

        val pptSettingData = appViewModel.pptSettingData
        // Null settings or a null theme list give an empty grid.
        val pptThemes = pptSettingData?.presentationTheme?.map { OptionUiState(it) } ?: emptyList()
        val pptImageStyle = appViewModel.pptSettingData?.imgStyle ?: emptyList()
        // The custom entry always sits at index 0 of the image list with an empty value, ahead of
        // the presets. The fallbacks below rely on that position.
        val imageStyles = mutableListOf(OptionUiState(Option(false, "自定义", "")))
            .apply { addAll(pptImageStyle.map { OptionUiState(it) }) }

        // Initialize selected ID based on user preferences
        val savedStyle = AppPreferences.generatePptStyle
        // With no saved style and nothing marked default, image index 1 (the first preset) is
        // chosen, else the first web theme. If both lists are empty, nothing is selected and
        // selectedStyle stays empty.
        if (savedStyle.isEmpty()) {
            // If no saved preference, set default value
            val selectedItem = imageStyles.firstOrNull { it.option.default }
                ?: pptThemes.firstOrNull { it.option.default}
                ?: imageStyles.getOrNull(1) ?: pptThemes.getOrNull(0)
            selectedItem?.isSelect = true
            selectedItem?.let {
                selectedStyle = it.option.value
            }
        } else {
            // If there's a saved preference, restore selection
            val selectedItem = imageStyles.firstOrNull { it.option.value == savedStyle }
                ?: pptThemes.firstOrNull { it.option.value == savedStyle }
            if (selectedItem != null) {
                selectedItem.isSelect = true
            } else {
                // A saved value that matches neither list is treated as a custom style created
                // earlier. It is written into the custom entry, which becomes selected.
                imageStyles.getOrNull(0)?.let { it.option.value = savedStyle
                    it.isSelect = true  }
            }

            // Kept even when the saved value matched nothing, so generate still sends it.
            selectedStyle = savedStyle
        }

        webStyleAdapter.setData(pptThemes)
        imageStyleAdapter.setData(imageStyles)

        // Scroll to selected position after view ready
        val isWebSelected = webStyleAdapter.data.any { it.option.value == selectedStyle }
        // The delay gives the grids time to lay out before the smooth scroll. isActive stops the
        // call if the scope was cancelled meanwhile.
        lifecycleScope.launch {
            delay(500)
            if (isActive) {
                updateSelection(selectedStyle, isWebSelected)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Handle back press through callback
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // The callback is owned by this fragment, so it stays registered while the
                // fragment is only hidden. The visibility check decides whether the press belongs
                // here.
                override fun handleOnBackPressed() {
                    // Check if this Fragment is visible before handling display
                    if (this@PptStyleFragment.isVisible) {
                        dismiss(parentFragmentManager)
                    } else {
                        // If the Fragment is not visible, disable this callback and pass the back press on
                        isEnabled = false
                        // Disabled around the re-dispatch so this callback does not catch its own
                        // press, then re-enabled for the next time the fragment is shown.
                        activity?.onBackPressedDispatcher?.onBackPressed()
                        isEnabled = true
                    }
                }
            })

        binding?.apply {

            // 设置背景
            llGenerate.background = ShapeUtils.createShape(AndroidUtils.getColor2(R.color.colorLowerD), 10.dp())

            // 返回
            ivBack.setThrottledClick { dismiss(parentFragmentManager) }

            // Configure web style RecyclerView
            rvWebStyle.adapter = webStyleAdapter
            // A horizontal grid with span 2 lays items out in two rows that scroll sideways, so
            // positions 0 and 1 share the first column.
            rvWebStyle.layoutManager = GridLayoutManager(rvWebStyle.context, 2).apply {
                setOrientation(RecyclerView.HORIZONTAL)
            }
            rvWebStyle.addItemDecoration(gridSpacingDecoration)
            rvWebStyle.noItemAnimation()

            // Configure image style RecyclerView
            rvImageStyle.adapter = imageStyleAdapter
            rvImageStyle.layoutManager = GridLayoutManager(rvImageStyle.context, 2).apply {
                setOrientation(RecyclerView.HORIZONTAL)
            }
            rvImageStyle.addItemDecoration(gridSpacingDecoration)
            rvImageStyle.noItemAnimation()

            // Set up image style group visibility
            val pptSetting = appViewModel.pptSettingData
            groupImageStyle.setVisible((pptSetting?.imgStyle?.isNotEmpty() == true))

            // Set up points and generate button
            tvPoints.text = AppPreferences.pptGeneratePage.toString()
            llGenerate.setThrottledClick { generatePptInit() }
        }
    }

    /**
     * Single selected style across both grids. It stays empty until a default or saved value is
     * found.
     */
    private var selectedStyle: String = ""

    /**
     * 根据选中的位置更新所有选择状态
     */
    private fun updateSelection(value: String, isWebStyle: Boolean) {
        // 更新内部数据
        selectedStyle = value
        
        // Skipped when the view is gone, though selectedStyle above is still updated.
        binding?.apply {
            // 确定主要和次要适配器
            val primaryAdapter = if (isWebStyle) webStyleAdapter else imageStyleAdapter
            val secondaryAdapter = if (isWebStyle) imageStyleAdapter else webStyleAdapter
            // Only the primary grid is scrolled. Its target is found from the isSelect flags,
            // which this method reads but does not set in the primary adapter.
            val primaryRecyclerView = if (isWebStyle) rvWebStyle else rvImageStyle

            // 找到主要适配器中选中的项目
            val selectedPosition = primaryAdapter.data.indexOfFirst { it.isSelect }

            // 滚动到选中位置
            if (selectedPosition != RecyclerView.NO_POSITION) {
                primaryRecyclerView.layoutManager?.let { layoutManager ->
                    val smoothScroller = CenterSmoothScroller(root.context).apply {
                        targetPosition = selectedPosition
                    }
                    layoutManager.startSmoothScroll(smoothScroller)
                }
            }

            // 清除次要适配器中的其他选择
            val secondaryIndex = secondaryAdapter.data.indexOfFirst { it.isSelect }
            // Only the first flagged item in the other grid is cleared and rebound.
            if (secondaryIndex != RecyclerView.NO_POSITION) {
                secondaryAdapter.data[secondaryIndex].isSelect = false
                secondaryAdapter.notifyItemChanged(secondaryIndex)
            }
        }
    }

    // 生成ppt初始化
    private fun generatePptInit() =
        lifecycleScope.launch {

            // After loading is shown, the style kind is decided by membership in the web theme
            // list. Anything else, including a custom id, is sent as imgStyle and theme is left
            // null.
            showLoading("")
            // 是否为网页风格
            val isWebStyle = webStyleAdapter.data.firstOrNull { it.option.value == selectedStyle } != null

            // 发送请求
            val response = SessionManager.apiService.preparePresentation(
                PptPrepareReq(
                    id = obtainStyleViewModel.presentationId,
                    outlines = obtainStyleViewModel.outlineListView.map { it.markdown },
                    theme = if (isWebStyle) selectedStyle else null,
                    imgStyle = if (isWebStyle) null else selectedStyle
                )
            )
            // 确保协程仍然活动才继续执行
            if (!isActive) return@launch

            dismissLoading()

            // 获取响应数据
            val pptId = response.data?.id
            // 判断是否成功, 不为空
            if (response.isSuc() && !pptId.isNullOrEmpty()) {
                // Emitted in a child coroutine so the suspending emit does not hold up the
                // navigation below.
                lifecycleScope.launch { appViewModel.canExportFlowMutable.emit(true) }

                // Save selected style ID to user preferences
                AppPreferences.setGeneratePptStyle(selectedStyle)

                // Navigate to PPT generate activity with presentation ID
                val activity = activity
                if (activity != null) {
                    // The activity is finished first but is still used as the context to start the
                    // next screen, which receives only the prepared id.
                    activity.finish()
                    GeneratePptActivity.start(
                        context = activity,
                        id = pptId,
                    )
                }

            } else {
                // 失败提示
                val errMsg = response.errMsg.ifEmpty { AndroidUtils.getString(R.string.request_failed) }
                // Uses the server message when it is non-empty, otherwise the generic
                // request-failed string.
                toast(errMsg)
            }
        }

    // 设置自定义ppt风格
    private fun showCustomPptStyleDialog(option: Option) =
        lifecycleScope.launch {
            // Stays empty when there is no stored custom style, so the dialog opens blank.
            var pptCustomStyle: String = ""
            // A non-empty value on the custom option that matches no preset is a style created
            // earlier. It is selected and its text is fetched to prefill the dialog. With null
            // settings the check fails and the dialog opens blank.
            val customValue = option.value
            val allImagesStyle = appViewModel.pptSettingData?.imgStyle
            // 自定义风格已有值且不在预设风格中时，获取其内容
            if (customValue.isNotEmpty() && allImagesStyle?.none { it.value == customValue } == true) {
                // 选中自定义风格
                updateSelection(customValue,false)
                // 开始获取风格
                showLoading("")
                val customStyleResp = SessionManager.apiService.getCustomImageStyle(customValue)
                // A null data field gives empty content.
                pptCustomStyle = customStyleResp.data ?: ""
            }

            // 确保协程仍然活动才继续执行
            if (!isActive) return@launch

            dismissLoading()

            PptCustomStyleDialog(
                activity = requireActivity(),
                content = pptCustomStyle,
                onSubmit = { text ->
                    lifecycleScope.launch {
                        // 创建自定义风格
                        showLoading("")
                        // The server turns the entered text into a custom style and returns its
                        // id.
                        val resp = SessionManager.apiService.createCustomImageStyle(ImageStyleReq(text))

                        // 确保协程仍然活动才继续执行
                        if (!isActive) return@launch

                        dismissLoading()

                        if (resp.isSuc() && resp.data != null) {
                            val style = resp.data?.id ?: ""
                            // Writing the id into the shared Option changes the custom entry in
                            // place, so reopening the dialog treats it as an existing custom
                            // style.
                            option.value = style
                            // Runs before updateSelection, which finds its scroll target from the
                            // image adapter's isSelect flags.
                            imageStyleAdapter.selectByValue(option.value)
                            updateSelection(option.value,false)
                        } else {
                            ToastUtils.show(resp.errMsg)
                        }
                    }
                }
            ).createAndShow()
        }

    /**
     * 网格间距装饰器，用于处理RecyclerView网格布局的间距
     */
    private class GridSpacingDecoration() : RecyclerView.ItemDecoration() {

        /**
         * Example with 5 items: totalColumns is (5 - 1) / 2 = 2. Position 3 is in column 1 and
         * gets 3dp on both sides; position 4 is in column 2 and gets only a left gap. The fixed
         * count of 2 must match the layout managers' span count.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // 获取当前项的位置
            val position = parent.getChildAdapterPosition(view)
            // Views without an adapter position, such as ones being removed, keep zero offsets.
            if (position == RecyclerView.NO_POSITION) return

            // 横向间距
            val horizontalSpacing = 3.dp()

            // 纵向间距
            val verticalSpacing = 4.dp()

            // span 数
            val column = 2

            // 获取网格布局管理器
            val layoutManager = parent.layoutManager as GridLayoutManager

            // 获取当前项在所在列中的 span 索引
            val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(position, column)

            // 计算当前Item位于第几列（0-based）
            val currentColumn = position / column

            // 最后一列的索引
            val totalColumns = (state.itemCount - 1) / column

            // 设置左边距：除了第一列外的各列都添加间距
            outRect.left = if (currentColumn == 0) 0 else horizontalSpacing

            outRect.right = if (currentColumn == totalColumns) 0 else horizontalSpacing

            // With the default span lookup, the span index is position modulo 2. Row 0 items get a
            // bottom gap and row 1 items a top gap, giving 8dp between the rows.
            outRect.top = if (spanIndex == 0) 0 else verticalSpacing

            outRect.bottom = if (spanIndex == 0) verticalSpacing else 0
        }
    }
}
