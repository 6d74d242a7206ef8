/*
 * Shows an editable list of source-site preferences of one type and saves or deletes entries
 * through the API, refreshing from the shared view model afterwards. The adapter's two callbacks
 * drive editing: a URL tap puts a row in edit mode, and the remove button either saves that row
 * or, after confirmation, deletes it. After a successful request the fragment does not change the
 * adapter itself; it refetches, and the observed list refills the adapter. An empty list always
 * leaves one blank row in edit mode.
 */
package com.dalrarix.user.setting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.ColorResources
import app.session.SessionManager
import toast.ToastUtils
import kotlinx.coroutines.launch
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.AddSourcePreferenceReq
import com.dalrarix.network.params.SourceLikeItem
import com.dalrarix.user.adapter.SourceLinkAdapter
import com.dalrarix.user.databinding.FragmentSourceLikeBinding
import com.dalrarix.user.viewmodel.UserViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class SourceLikeFragment : BaseBindingFragment<FragmentSourceLikeBinding>() {
    /**
     * Scoped to the activity, so sibling fragments share the same lists and addNewItemType signal.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[UserViewModel::class.java] }
    lateinit var adapter: SourceLinkAdapter
    /**
     * 0 selects sourceTypeZeroItems; any other value selects sourceOtherItems.
     */
    var type: Int = 0

    override fun initView(view: View, savedInstanceState: Bundle?) {
        type = arguments?.getInt("type", 0) ?: 0
        adapter = SourceLinkAdapter().apply {
            // Marks the row as editable and rebinds only that position.
            onUrlClick = { item, pos ->
                item.isEdit = true
                setItem(pos, item)
            }
            onRemoveClick = { item ->
                if (item.isEdit == true) {
                    lifecycleScope.launch {
                        val res = SessionManager.apiService.addSourcePreference(
                            RequestEnvironment.encryptCaptchaPayload(),
                            if (item.id.isNullOrEmpty()) {
                                AddSourcePreferenceReq(item.url ?: "", item.type ?: 0)
                            } else {
                                AddSourcePreferenceReq(
                                    item.url ?: "",
                                    item.type ?: 0,
                                    updateTime = formatCurrentTime(),
                                    createTime = formatCurrentTime(),
                                    id = item.id
                                )
                            }
                        )
                        // Success does not patch the adapter. The refetch re-emits the list, and
                        // the observer below redraws it.
                        if (res.isCodeSuc()) {
                            viewModel.fetchSourcePreference()
                        } else {
                            ToastUtils.show(res.errMsg)
                        }
                    }
                } else {
                    // Deletion asks for confirmation first, while saving does not.
                    ConfirmDialog(requireActivity())
                        .setTitle("确定删除")
                        .setMessage("您确定要删除该网站吗？")
                        .setConfirmColor(AndroidUtils.getColor2(ColorResources.confirmColor))
                        .setOnConfirm {
                            lifecycleScope.launch {
                                val res = SessionManager.apiService.deleteSourcePreference(
                                    RequestEnvironment.encryptCaptchaPayload(),
                                    item.id ?: ""
                                )
                                if (res.isCodeSuc()) {
                                    viewModel.fetchSourcePreference()
                                } else {
                                    ToastUtils.show(res.errMsg)
                                }
                            }
                            // Dismisses at once without waiting for the request, whose result
                            // arrives later as a toast or a refetch.
                            it?.dismiss()
                        }
                        .setOnCancel { it?.dismiss() }
                        .create()
                        .show()
                }
            }
        }
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        if (type == 0) {
            viewModel.sourceTypeZeroItems.observe(viewLifecycleOwner) { list ->
                if (list.isEmpty()) {
                    adapter.clearData()
                    adapter.addItemAt(
                        0, SourceLikeItem(
                            type = type,
                            isEdit = true
                        )
                    )
                } else {
                    adapter.setData(list)
                }
            }
        } else {
            viewModel.sourceOtherItems.observe(viewLifecycleOwner) { list ->
                if (list.isEmpty()) {
                    adapter.clearData()
                    adapter.addItemAt(
                        0, SourceLikeItem(
                            type = type,
                            isEdit = true
                        )
                    )
                } else {
                    adapter.setData(list)
                }
            }
        }
        // Every fragment observes this shared signal, and only the one whose type matches reacts.
        viewModel.addNewItemType.observe(viewLifecycleOwner) { t ->
            if (t == type) {
                // Allows at most one unsaved row: any row still in edit mode blocks a new one
                // until it is saved.
                if (adapter.getData().findLast { it.isEdit == true } != null) {
                    ToastUtils.show("请先保存再添加")
                    return@observe
                }
                adapter.addItemAt(
                    0, SourceLikeItem(
                        type = t,
                        isEdit = true
                    )
                )
                // New rows are inserted at index 0, so scrolling there brings them into view.
                binding?.recyclerView?.scrollToPosition(0)
            }
        }
    }


    /**
     * 格式化当前时间为 yyyy-MM-dd'T'HH:mm:ss.SSSXXX 格式（Asia/Shanghai 时区）
     * @return 格式化后的时间字符串
     */
    fun formatCurrentTime(): String {
        val calendar = Calendar.getInstance()
        // The pattern's XXX writes the offset as +08:00 for this zone. Only the printed wall-clock
        // time depends on the zone, not the instant.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("Asia/Shanghai") } // 按实际时区调整

        return inputFormat.format(calendar.time)
    }

    companion object {
        /**
         * Stores type in arguments rather than a field, so it survives recreation and initView can
         * read it back.
         */
        fun newInstance(type: Int): SourceLikeFragment {
            return SourceLikeFragment().apply {
                this.arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
        }
    }
}
