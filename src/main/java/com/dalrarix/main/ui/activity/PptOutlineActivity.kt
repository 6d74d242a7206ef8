/*
 * Shows a PPT outline as it is generated, lets the user edit entries, and then leads on to style
 * selection. initListeners puts the GenerateInput extra into GenerateOutlineViewModel. initData
 * collects three flows: new outlines are appended to PptOutlineAdapter, the done signal finalizes
 * the screen, and any error closes it. A footer row shows the next index and a percentage title
 * until the count reaches AppPreferences.pptGeneratePage or the done flow fires. After that the
 * footer is removed and edit mode is turned on. Edit state lives on each PptOutline's isEdit and
 * editedMarkdown, and exitEditMode either commits or discards it.
 */
package com.dalrarix.main.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.StringRes
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.getFormattedString
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.ViewIds
import com.dalrarix.main.adapter.PptOutlineAdapter
import com.dalrarix.main.databinding.ActivityPptOutlineBinding
import com.dalrarix.main.databinding.ItemPptOutlineBinding
import com.dalrarix.main.ui.fragment.PptStyleFragment
import com.dalrarix.main.viewmodel.GenerateOutlineViewModel
import com.dalrarix.network.params.GenerateInput
import com.dalrarix.network.params.PptOutline
import shape.ShapeUtils
import kotlinx.coroutines.launch
import decoration.SpaceItemDecoration
import scroller.TopSmoothScroller
/**
 * ppt 大纲界面
 */
class PptOutlineActivity : BaseMvvmActivity<ActivityPptOutlineBinding, GenerateOutlineViewModel>() {

    /**
     * Taken from AppGlobals' shared store rather than scoped to this activity. It is used only to
     * emit the reward-share signal on error code 4002.
     */
    private val appViewModel by lazy {
        AppGlobals.viewModelStore.get(AppViewModel::class.java)
    }

    // 用户是否手动滚动过，滚动过则不再自动滚动到底部
    private var userScrolled = false

    /**
     * Its callbacks touch mBinding, so they can only run once the binding exists.
     */
    private val outlineAdapter: PptOutlineAdapter

    init {
        outlineAdapter = PptOutlineAdapter()
        // Any item entering edit shows the cancel/save bar and the gradient shadow.
        outlineAdapter.onEditRequested = {
            mBinding.clOptions.show()
            mBinding.vShadow.show()
        }
        // Save is dimmed to 0.5 and made unclickable if any editing item has a null or empty
        // editedMarkdown. For example, with two items in edit and the second cleared, the loop
        // breaks there and saving is disabled.
        outlineAdapter.onOutlineEdited = {
            var disabled = false
            for (i in outlineAdapter.data) {
                if (i.isEdit) {
                    val markdown = i.editedMarkdown
                    if (markdown.isNullOrEmpty()) {
                        disabled = true
                        break
                    }
                }
            }
            mBinding.tvSave.alpha = if (disabled) 0.5F else 1F
            mBinding.tvSave.isClickable = !disabled
        }
    }

    /**
     * Reached both from doneFlowView and from appendOutlines when the count equals
     * pptGeneratePage.
     */
    fun refreshUi(): ActivityPptOutlineBinding = mBinding.apply {
        // 生成完成，还原生成按钮状态
        if (outlineAdapter.data.isNotEmpty()) {
            // The generate button was made unclickable in initView and is only re-enabled once at
            // least one outline exists.
            llGenerate.alpha = 1F
            llGenerate.isClickable = true
        }
        // title
        tvTitle.text = AndroidUtils.getString(StringRes.pptOutlineDone)
        // 蒙层
        vShadow.hide()
        // 移除底部占位条目
        indexBinding.apply {
            // Drops the placeholder so the list ends with the last real outline.
            outlineAdapter.removeFooterView(root)
        }
        outlineAdapter.setEditMode(true)
    }

    override fun initData() {
        lifecycleScope.launch {
            // collect suspends until the flow ends, so each flow gets its own launch; a second
            // collect in the same coroutine would never start.
            mViewModel.doneFlowView.collect {
                refreshUi()
            }
        }
        lifecycleScope.launch {
            mViewModel.errorFlowView.collect {
                // Code 4002 closes the screen without a toast and signals the reward-share flow
                // instead. Any other error shows its message and then closes.
                if (it.code == 4002) {
                    // The emit suspends, so it runs in its own coroutine while the screen finishes
                    // straight away.
                    lifecycleScope.launch {
                        appViewModel.rewardShareFlowMutable.emit(true)
                    }
                    finish()
                } else {
                    showToast(it.msg)
                    finish()
                }
            }
        }
        // 追加大纲
        lifecycleScope.launch {
            mViewModel.outlinesFlowView.collect {
                // The flow emits the whole list so far, and slicing from the adapter's size keeps
                // only the new entries. For example, 3 shown and 5 emitted appends indices 3 and
                // 4. subList throws if the emitted list is shorter than the adapter's data.
                val addedList = it.subList(outlineAdapter.data.size, it.size)
                appendOutlines(addedList)
            }
        }
        // An empty list starts generation; otherwise the view model's existing list is replayed
        // into a cleared adapter.
        if (mViewModel.outlineListView.isEmpty()) {
            mViewModel.generateOutline()
        } else {
            outlineAdapter.clearData()
            appendOutlines(mViewModel.outlineListView)
        }
    }

    // 底部占位条目，显示下一个序号
    private val indexItemBindingLazy = lazy {
        // Inflated on first access, when layoutInflater is available. It is a numbered row with
        // content and the edit control hidden and the mask shown.
        ItemPptOutlineBinding.inflate(layoutInflater).apply {
            tvIndex.text = 1.toString()
            clContent.hide()
            tvEdit.hide()
            ivMask.show()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            // 窗口适配
            ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
                applyWindowInsets(v, insets)
            }
            // 返回
            ivBack.setThrottledClick {
                finish()
            }
            // title
            tvTitle.text = getFormattedString(StringRes.pptOutlineProgress, 0)
            // 列表
            rvOutline.apply {
                adapter = outlineAdapter
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(SpaceItemDecoration(10.dp()))
                // 在 RecyclerView 上设置滚动监听器
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Only a real drag on a list that can scroll either way counts, so
                        // dragging a list shorter than the screen keeps auto-scroll on.
                        if (!userScrolled && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            if (recyclerView.canScrollVertically(1)
                                || recyclerView.canScrollVertically(-1)) {
                                userScrolled = true
                            }
                        }
                    }
                })
                noItemAnimation()
            }
            // 蒙层
            vShadow.apply {
                val color = AndroidUtils.getColor2(ColorRes.shadow)
                // The gradient runs from fully transparent at the top to the shadow color at the
                // bottom.
                this.background = ShapeUtils.createGradient(
                    intArrayOf(ColorUtils.setAlphaComponent(color, 0), color),
                    GradientDrawable.Orientation.TOP_BOTTOM
                )
            }
            // 生成ppt按钮
            llGenerate.apply {
                background = ShapeUtils.createShape(
                    AndroidUtils.getColor2(ColorRes.primary),
                    10.dp()
                )
                // With nothing in edit, the style picker opens. Otherwise the first edited item is
                // smooth-scrolled to the top, so generation waits until edits are saved or
                // cancelled.
                setThrottledClick { view ->
                    val selectIndex = outlineAdapter.data.indexOfFirst { it.isEdit }
                    if (selectIndex == -1) {
                        // 去选择风格
                        PptStyleFragment.show(supportFragmentManager, ViewIds.flContainer)
                    } else {
                        // 设置目标位置
                        val smoothScroller = TopSmoothScroller(view.context).apply {
                            targetPosition = selectIndex
                        }

                        val layoutManager = rvOutline.layoutManager
                        layoutManager?.startSmoothScroll(smoothScroller)
                    }
                }
                // Disabled until refreshUi re-enables it.
                llGenerate.isClickable = false
            }
            // 取消
            tvCancel.apply {
                background = ShapeUtils.cornerShape(
                    0,
                    10.dp(),
                    bottomLeft = 10.dp(),
                    strokeWidth = 1.dp(),
                    strokeColor = AndroidUtils.getColor2(ColorRes.border)
                )
                setThrottledClick {
                    // Leaves edit mode and keeps the original markdown.
                    exitEditMode(autoSave = false)
                }
            }
            // 保存
            tvSave.apply {
                background = ShapeUtils.cornerShape(
                    AndroidUtils.getColor2(ColorRes.primary),
                    topRight = 10.dp(),
                    bottomRight = 10.dp()
                )
                setThrottledClick {
                    // Leaves edit mode and copies each non-null editedMarkdown into markdown.
                    exitEditMode(autoSave = true)
                }
            }
            // 添加底部占位条目
            indexBinding.apply {
                // The placeholder stays as the last row until refreshUi removes it.
                outlineAdapter.addFootView(root)
            }
        }
    }

    /**
     * Always the same instance, so the footer added here is the one later renumbered and removed.
     */
    val indexBinding: ItemPptOutlineBinding by indexItemBindingLazy

    override fun initListeners() {
        super.initListeners()
        // The key matches the one written by start().
        val data = intent.getParcelableExtra<GenerateInput>("data")
        if (data == null) {
            showToast(AndroidUtils.getString(StringRes.dataError))
            finish()
            return
        }
        // Set before the screen continues; a missing extra shows an error toast and closes
        // instead.
        mViewModel.generateInput = data
    }

    fun appendOutlines(outlines: List<PptOutline>): ActivityPptOutlineBinding = mBinding.apply {
        outlineAdapter.appendData(outlines)
        val size = outlineAdapter.data.size
        // Integer percentage of pages done. For example, 3 of 8 gives 300 / 8 = 37. A
        // pptGeneratePage of 0 would throw ArithmeticException.
        tvTitle.text = getFormattedString(
            StringRes.pptOutlineProgress,
            size * 100 / AppPreferences.pptGeneratePage
        )
        indexBinding.run {
            // 底部占位条目显示下一个序号
            tvIndex.text = (size + 1).toString()
        }
        // The scroll runs 200 ms after the adapter update rather than immediately.
        mBinding.rvOutline.postDelayed({
            // 有新item放进来，滑动到底
            scrollToLast(this@PptOutlineActivity, this)
        }, 200)
        // Exact equality only; a count that jumps past pptGeneratePage does not finalize here.
        if (size == AppPreferences.pptGeneratePage) {
            // 生成完成
            refreshUi()
        }
    }

    fun exitEditMode(autoSave: Boolean): ActivityPptOutlineBinding = mBinding.apply {
        // Every editing item leaves edit mode and is rebound. A null editedMarkdown keeps the old
        // markdown even when saving.
        outlineAdapter.data.forEachIndexed { index, item ->
            if (item.isEdit) {
                item.isEdit = false
                if (autoSave) {
                    val editedMarkdown = item.editedMarkdown
                    if (editedMarkdown != null) {
                        item.markdown = editedMarkdown
                    }
                }
                outlineAdapter.notifyItemChanged(index)
            }
        }
        // Hides the keyboard only if some view holds focus.
        currentFocus?.let {
            AndroidUtils.hideKeyboard(it)
        }
        // Hides the option bar shown by onEditRequested.
        clOptions.hide()
    }

    companion object {

        fun start(context: Context, data: GenerateInput) {
            val intent = Intent(context, PptOutlineActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }

        /**
         * Jumps to the adapter's last position unless the user has already dragged the list.
         */
        private fun scrollToLast(activity: PptOutlineActivity, binding: ActivityPptOutlineBinding) {
            activity.apply {
                if (!userScrolled) {
                    binding.rvOutline.scrollToPosition(outlineAdapter.itemCount - 1)
                }
            }
        }

        /**
         * Top padding is the status bar height. Bottom padding is the larger of the navigation bar
         * and the keyboard, so nav 48 and ime 300 gives 300, and a hidden keyboard falls back to
         * 48.
         */
        private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            // 从 WindowInsetsCompat 对象获取状态栏高度和底部导航栏高度
            val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

            // 将获取到的 insets 应用到 v 的 padding 上
            v.setPadding(0, statusBarInsets.top, 0, maxOf(navigationBarInsets.bottom, imeInsets.bottom))

            // 返回原始的 windowInsets 对象，表示不消耗这些 insets
            return windowInsets
        }
    }
}
