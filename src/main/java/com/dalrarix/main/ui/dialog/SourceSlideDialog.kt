/*
 * Shows a non-modal pager of SlideData pages at the bottom of the screen, with a horizontal
 * indicator, and the user can drag it down to close it. newInstance fills the fields before show,
 * and onViewCreated then builds the pager from them; updateData later replaces the data and
 * rebuilds both adapters. When a page is selected, the container is recoloured and the indicator
 * moves. Only when page callbacks are enabled does it also notify the caller and emit the position
 * into the parent fragment's SearchViewModel. On dismiss, the shown flag is cleared and the
 * dismiss callback runs.
 */
package com.dalrarix.main.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils.getColor2
import com.dalrarix.main.adapter.SlideIndicatorAdapter
import com.dalrarix.main.adapter.SlidePagerAdapter
import com.dalrarix.main.bean.SearchSharedData
import com.dalrarix.main.databinding.DialogExplainSlideBinding
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.bean.SlideData
import com.dalrarix.network.bean.SourceData
import app.lifecycle.ScreenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.res.ColorRes

class SourceSlideDialog : DialogFragment() {
    private lateinit var binding: DialogExplainSlideBinding
    /**
     * This stays null when the dialog has no parent fragment, and then page positions are never
     * emitted.
     */
    private var searchViewModel: SearchViewModel? = null

    //   >>>>>>   传参字段   >>>>>>>>
    private var currentIndex = 0
    private var searchSharedData = SearchSharedData()
    private var pageCallbackEnabled = true

    private var slideData: List<SlideData> = emptyList()

    private var onPageChanged: ((Int) -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null

    /**
     * Each call creates fresh adapters, so the indicator restarts at currentIndex. Jumping without
     * animation avoids scrolling through the pages in between. The indicator is hidden for zero or
     * one slide.
     */
    private fun setupPager() = binding.apply {
        vpContent.adapter = SlidePagerAdapter(this@SourceSlideDialog, searchSharedData, slideData)
        rvIndicator.adapter = SlideIndicatorAdapter(currentIndex, slideData.size)
        vpContent.setCurrentItem(currentIndex, false)
        rvIndicator.setVisible(slideData.size > 1)
    }

    /**
     * This is true from construction, even before show, and only turns false in onDismiss.
     */
    private var shown = true
    val isShown get() = shown

    fun updateData(
        currentIndex: Int, pageCallbackEnabled: Boolean, slideData: List<SlideData>
    ) {
        this.currentIndex = currentIndex
        this.pageCallbackEnabled = pageCallbackEnabled
        this.slideData = slideData

        // The pager is rebuilt on the main dispatcher because setupPager changes views.
        lifecycleScope.launch(Dispatchers.Main) {
            setupPager()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // 点击外部不消失
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)

            // 设置透明背景
            setBackgroundDrawableResource(android.R.color.transparent)
            // 设置动画
            setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
            // 取消 dim 背景
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // 对话框外的触摸交给下层窗口，并接收外部触摸通知
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //无边框，隐藏系统默认的dialog的默认标题栏
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            DialogExplainSlideBinding.inflate(inflater, container, false).also { binding = it }
        return view.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        shown = false

        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // -1 is MATCH_PARENT, so the window spans the full width at half the screen height; for
        // example, a 2000 px tall screen gives 1000 px.
        dialog?.window?.setLayout(-1, (ScreenUtils.getScreenHeight() * 0.5f).toInt())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentFragment?.also {
            // Passing the parent fragment as the owner makes this dialog use that fragment's
            // SearchViewModel instance.
            searchViewModel = ViewModelProvider(it)[SearchViewModel::class.java]
        }

        // 设置拖动监听
        binding.root.setOnTouchListener(SlideDragListener(binding, this))

        binding.rvIndicator.layoutManager =
            LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)

        binding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // slideData is indexed directly, so its size must match the pager adapter's item
                // count.
                val item = slideData[position]
                // The fixed dark colour applies only in search chat mode, to a non-video
                // SourceData whose reference engine is "knowledge_base". Every other page uses the
                // slideBackground colour resource.
                binding.clContainer.setBackgroundColor(
                    if (searchSharedData.isSearchChat && item is SourceData && !item.reference.isVideoSource && item.reference.engine == "knowledge_base") Color.parseColor(
                        "#1B1B1B"
                    ) else getColor2(ColorRes.slideBackground)
                )
                (binding.rvIndicator.adapter as? SlideIndicatorAdapter)?.currentIndex = position
                if (!pageCallbackEnabled) return

                onPageChanged?.invoke(position)

                // emit is a suspend call, so it needs a coroutine. Nothing is emitted while
                // searchViewModel is null.
                lifecycleScope.launch {
                    searchViewModel?.countFlow?.emit(position)
                }
            }
        })

        setupPager()
    }

    /**
     * Moves the dialog's root view down with the finger, never above its resting top. On release,
     * it either dismisses the dialog or springs the view back to 0.
     */
    class SlideDragListener(
        private val binding: DialogExplainSlideBinding, private val slideDialog: SourceSlideDialog,
    ) : View.OnTouchListener {
        private var downRawY = 0f
        private var initialY = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downRawY = event.rawY
                    // The press point is kept in screen coordinates along with the view's starting
                    // y. This way, moves are measured against the screen and not against the view,
                    // which itself is moving.
                    initialY = binding.root.y
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaY = event.rawY - downRawY
                    binding.root.y = (initialY + deltaY).coerceAtLeast(0f)
                }

                MotionEvent.ACTION_UP -> {
                    // 松手回弹或关闭
                    val threshold = 0.1f
                    // The y offset is divided by the view height. For example, a 1000 px tall view
                    // dragged 120 px gives 0.12 and dismisses; dragged 80 px, it gives 0.08 and
                    // animates back over 300 ms.
                    val shouldDismiss =
                        binding.root.y / binding.root.height >= threshold // 超过 10% 高度就关闭 dialog
                    if (shouldDismiss) {
                        slideDialog.dismiss()
                    } else {
                        // 回弹动画
                        binding.root.animate().y(0f).setDuration(300).start()
                    }
                }
            }
            // Returning true for ACTION_DOWN is what makes the following MOVE and UP events reach
            // this listener.
            return true
        }
    }

    companion object {
        /**
         * Assigns every field before show, so onViewCreated builds the pager from them, then shows
         * the dialog under the tag "SourceSlideDialog". pageChanged defaults to null, but
         * onDismissCallback has no default and must be passed, even if it is null.
         */
        fun newInstance(
            fm: FragmentManager,
            currentIndex: Int,
            searchData: SearchSharedData, pageCallbackEnabled: Boolean, slideData: List<SlideData>,
            pageChanged: ((Int) -> Unit)? = null,
            onDismissCallback: (() -> Unit)?,
        ): SourceSlideDialog {
            return SourceSlideDialog().apply {
                this.currentIndex = currentIndex
                this.searchSharedData = searchData
                this.pageCallbackEnabled = pageCallbackEnabled
                this.slideData = slideData
                this.onPageChanged = pageChanged
                this.onDismissCallback = onDismissCallback
            }.also {
                it.show(fm, "SourceSlideDialog")
            }
        }
    }
}
