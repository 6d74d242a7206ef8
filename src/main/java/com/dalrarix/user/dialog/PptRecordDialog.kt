/*
 * Shows one day's reading records in a bottom sheet. The date comes in through the fragment
 * arguments, the title shows its day part, and a fetch for that date is started on an app-wide
 * shared view model. Results come back through that model's recordDayFlow and fill the list only
 * when their day matches. Clicking a list item emits it into one of two shared flows and closes
 * the sheet.
 */
package com.dalrarix.user.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.lifecycle.ScreenUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.user.adapter.RecordChapterAdapter
import com.dalrarix.user.databinding.DialogPptRecordBinding
import kotlinx.coroutines.launch

class PptRecordDialog : BaseSheetDialogFragment<DialogPptRecordBinding>() {
    private var date = ""
    /**
     * Computed once when the fragment is constructed and returned by getHeight; a 2000px screen
     * gives a 1200px sheet.
     */
    private val dialogHeight = (ScreenUtils.getScreenHeight() * 0.6).toInt()
    private val appViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }

    companion object {
        fun newInstance(date: String): PptRecordDialog {
            val fragment = PptRecordDialog()
            val bundle = Bundle().apply {
                putString("date", date)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getHeight(): Int {
        return dialogHeight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves date empty, and that empty value is then used for the title,
        // the fetch and the day filter.
        date = arguments?.getString("date") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Splits on hyphens. With three or more parts it returns the third part followed by 日; shorter
     * input is returned unchanged.
     */
    fun formatDay(date: String): String {
        val result = date.split("-")
        return if (result.size < 3) date else result[2] + "日"
    }

    private fun initView() {
        binding.tvTitle.text = formatDay(date)
        val adapter = RecordChapterAdapter()
        adapter.onQuestionClick = {
            lifecycleScope.launch {
                // The emit is launched in the fragment's lifecycleScope before dismiss is called.
                appViewModel.previousRecordFlowMutable.emit(it)
            }
            this.dismiss()
        }
        adapter.onPlayClick = {
            lifecycleScope.launch {
                appViewModel.recordChapterFlowMutable.emit(it)
            }
            this.dismiss()
        }
        // The spinner shown here is hidden only when a record whose day matches arrives.
        lifecycleScope.launch {
            binding.progressBarParent.show()
            appViewModel.fetchReadRecord(date)
        }
        binding.contentView.click {
            dismiss()
        }
        binding.ivClose.click {
            dismiss()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        lifecycleScope.launch {
            // The shared flow can carry records for other days, so the check below filters them
            // out.
            appViewModel.recordDayFlow.collect {
                // 日期不一致则不更新当前页面
                if (it.day != date) {
                    return@collect
                }
                binding.progressBarParent.hide()
                adapter.setData(it.data)
            }
        }
    }

}
