/*
 * Shows a bottom sheet half the screen tall, paging through question-and-answer slides kept in the
 * activity's MainViewModel. Opening it with a question either jumps to that question's existing
 * slide or appends a new slide tagged with the current session id. A horizontal indicator and the
 * title follow the page currently shown.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.main.adapter.SlideIndicatorAdapter
import com.dalrarix.main.adapter.SummaryQaPagerAdapter
import com.dalrarix.main.databinding.DialogSummaryQaSlideBinding
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.network.bean.VoiceStreamResp
import app.lifecycle.ScreenUtils

class SummaryQaSlideDialog(
    activity: FragmentActivity,
    private val question: String
) : BaseDialogFragment.DialogBuilder<SummaryQaSlideDialog>(activity) {

    private val binding = DialogSummaryQaSlideBinding.inflate(LayoutInflater.from(context))

    private val viewModel: MainViewModel by lazy {
        // Scoped to the activity, so the slide list outlives this dialog and is shared by every
        // dialog opened from the same activity.
        ViewModelProvider(activity).get(MainViewModel::class.java)
    }

    private var selectedIndex = 0

    init {
        setContentView(binding.root)
        setWidth(ScreenUtils.getScreenWidth())
        setHeight((ScreenUtils.getScreenHeight() * 0.5).toInt())
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)

        initViews()
    }

    private fun initViews() {
        // 关闭
        binding.ivBack1.setThrottledClick {
            dismiss()
        }
        binding.tvTitle.text = question

        // summaryQuestions and summarySlides are appended together, so a question's index is also
        // its slide's index. Example: with questions [q1, q2], opening q2 selects page 1; opening
        // q3 appends to both lists and selects page 2.
        if (viewModel.summaryQuestions.contains(question)) {
            selectedIndex = viewModel.summaryQuestions.indexOf(question)
        } else {
            viewModel.summaryQuestions.add(question)
            viewModel.summarySlides.add(
                VoiceStreamResp.SummaryQaSlideData(
                    voiceSessionId = viewModel.getSessionId(),
                    question = question,
                )
            )
            selectedIndex = viewModel.summarySlides.size - 1
        }
        setupPager()
    }

    fun setupPager(): DialogSummaryQaSlideBinding {
        // 指示器 RecyclerView
        binding.rvIndicator.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

        binding.vpContent.adapter = SummaryQaPagerAdapter(activity, viewModel.summarySlides)
        // The indicator is built with the page count as it is now.
        binding.rvIndicator.adapter = SlideIndicatorAdapter(selectedIndex, viewModel.summarySlides.size)

        // Jumps to the page without a scroll animation, so no intermediate pages are passed on the
        // way.
        binding.vpContent.setCurrentItem(selectedIndex, false)

        // 控制指示器显示/隐藏
        binding.rvIndicator.setVisible(viewModel.summarySlides.size > 1)

        // ViewPager2 页面切换回调
        binding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 更新指示器
                (binding.rvIndicator.adapter as? SlideIndicatorAdapter)?.apply {
                    currentIndex = position
                }

                // 更新标题
                binding.tvTitle.text = viewModel.summarySlides[position].question
            }
        })
        return binding
    }
}
