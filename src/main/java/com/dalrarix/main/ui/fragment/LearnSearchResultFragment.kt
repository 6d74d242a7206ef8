/*
 * Shows document search results in a full-height bottom sheet and lets the user search again from
 * its own input. The query in searchKey is searched once when the view is created and later on
 * keyboard submit. doSearch awaits the API in a coroutine and writes the result into
 * learnViewModel.documentsResult; the observer set up in onViewCreated turns that result into list
 * rows, an empty message, or a toast. The back arrow, the activity back dispatcher and the
 * dialog's BACK key all call appViewModel.exitLearnSearch() and then dismiss the sheet. Tapping a
 * result logs an event and opens LearnPptIntroDialog for that item.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.clearFocusDelayed
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.adapter.LearnSearchResultAdapter
import com.dalrarix.main.databinding.ActivityLearnSearchResultBinding
import com.dalrarix.main.ui.dialog.LearnPptIntroDialog
import com.dalrarix.main.viewmodel.LearnViewModel
import com.dalrarix.network.event.EventTracker
import decoration.SpaceItemDecoration
import kotlinx.coroutines.launch
import app.session.SessionManager
import toast.ToastUtils

class LearnSearchResultFragment : BaseSheetDialogFragment<ActivityLearnSearchResultBinding>() {

    /**
     * Assigned in onCreate and registered with this fragment as lifecycle owner, so the dispatcher
     * drops it when the fragment is destroyed; the dialog key listener also calls it directly.
     */
    lateinit var backPressedCallback: OnBackPressedCallback
    /**
     * Scoped to this fragment, so results live only as long as the sheet, while the app view model
     * below comes from a process-wide store.
     */
    private val learnViewModel by lazy { ViewModelProvider(this)[LearnViewModel::class.java] }
    private val appViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                appViewModel.exitLearnSearch()
                dismiss()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Read by onViewCreated for the first search and to prefill the input, so a caller must set it
     * before the view is created.
     */
    var searchKey: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityLearnSearchResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    lateinit var mAdapter: LearnSearchResultAdapter
    /**
     * Each call shows loading and hides the empty text before the request; rendering happens only
     * in the documentsResult observer.
     */
    fun doSearch(searchKey: String) {
        lifecycleScope.launch {
            showLoading()
            binding.tvEmpty.hide()
            val result = SessionManager.apiService.documentSearch(searchKey)
            learnViewModel.documentsResult.setValue(result)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before the observer is attached, but LiveData hands its latest value to an
        // observer once it is active, so a result set early is still rendered.
        doSearch(searchKey)

        mAdapter = LearnSearchResultAdapter().apply {
            setOnItemClick {
                EventTracker.track("Study-clickSearchResult", mapOf("item" to it))
                binding.clSearch.etSearch.clearFocusDelayed(500L)
                LearnPptIntroDialog(it).show(parentFragmentManager)
            }
        }
        learnViewModel.documentsResult.observe(viewLifecycleOwner) {
            dismissLoading()
            if (it.isSuc()) {
                if (it.data.isNullOrEmpty()) {
                    binding.tvEmpty.show()
                } else {
                    binding.tvEmpty.hide()
                }
                // The list is replaced, not extended, so each search shows only its own results,
                // scrolled back to the top.
                mAdapter.clearData()
                mAdapter.appendData(it.data)
                binding.recyclerView.scrollToPosition(0)
            } else {
                binding.tvEmpty.show()
                ToastUtils.show(it.errMsg)
                // On error code 4009 the sheet also closes after the toast.
                if (it.errCode == 4009) {
                    dismiss()
                }
            }
        }
        binding.ivBack.setThrottledClick {
            appViewModel.exitLearnSearch()
            dismiss()
        }
        // A dialog window receives key events itself, so BACK is handled here as well. Both DOWN
        // and UP are consumed, but the handler runs only on UP, so one press exits once.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                    backPressedCallback.handleOnBackPressed()
                }
                true
            } else {
                false
            }
        }
        binding.clSearch.etSearch.setText(searchKey)
        // The submit handler is set only when AppPreferences.useKeyboardSend is true; otherwise
        // null leaves the action unhandled. Empty input shows a toast instead of searching, and
        // returning true consumes the action.
        binding.clSearch.etSearch.setOnEditorActionListener(if(AppPreferences.useKeyboardSend){ TextView.OnEditorActionListener { v, actionId, event ->
            if (!binding.clSearch.etSearch.text.isNullOrEmpty()) {
                doSearch(binding.clSearch.etSearch.text.toString())
            } else {
                ToastUtils.show("请输入想要搜索的内容")
            }
            true
        }}else null)
        //监听etSearch文本变化
        binding.clSearch.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so input of only spaces keeps the clear button hidden.
                val text = s?.trim()?.toString() ?: ""
                binding.clSearch.ivClear.setVisible(text.isNotEmpty())
            }
        })
        //清除输入
        binding.clSearch.ivClear.setThrottledClick {
            binding.clSearch.etSearch.setText("")
        }

        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(15.dp()))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
    }

    /**
     * MATCH_PARENT makes the sheet take the full available height.
     */
    override fun getHeight(): Int {
        return sheetHeight
    }
    private var sheetHeight = ViewGroup.LayoutParams.MATCH_PARENT

}
