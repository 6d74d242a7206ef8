/*
 * Shows learning-document search results for a keyword passed in the "search_data" extra. A first
 * search runs at once, and later searches start from the keyboard action of the search field.
 * Results come from collecting the view model's searchResult flow, which either refills the list
 * adapter or shows the empty view with a toast. Tapping a result opens a LearnPptIntroDialog for
 * that item.
 */
package com.dalrarix.main.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.adapter.LearnSearchResultAdapter
import com.dalrarix.main.databinding.ActivityLearnSearchResultBinding
import com.dalrarix.main.ui.dialog.LearnPptIntroDialog
import com.dalrarix.main.viewmodel.LearnViewModel
import com.dalrarix.network.params.LearnParams
import com.dalrarix.network.response.BaseResponse
import app.lifecycle.ScreenUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import toast.ToastUtils

class LearnSearchResultActivity : BaseDataBindActivity<ActivityLearnSearchResultBinding>() {

    /**
     * Assigned in initView before the collector that writes to it is launched. Reading it earlier
     * throws.
     */
    lateinit var mAdapter: LearnSearchResultAdapter

    /**
     * The ViewModelProvider is only queried on first use, scoped to this activity.
     */
    private val mLearnViewModel: LearnViewModel by lazy {
        ViewModelProvider(this)[LearnViewModel::class.java]
    }

    /**
     * Holds only the keyword passed in; searches typed into the field use the field's text and
     * never update this value.
     */
    private var searchKeyword: String = ""

    /**
     * Runs in lifecycleScope, so the search coroutine is cancelled when the activity is destroyed.
     */
    private fun doSearch(keyword: String) {
        lifecycleScope.launch {
            searchLearnDocuments(this@LearnSearchResultActivity, keyword)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 获取从上一页传入的关键词也可填入输入表中
        searchKeyword = intent.getStringExtra("search_data") ?: ""
        // A missing extra gives "", and the search still runs with that empty keyword.
        lifecycleScope.launch {
            searchLearnDocuments(this@LearnSearchResultActivity, searchKeyword)
        }

        mAdapter = LearnSearchResultAdapter().apply {
            setOnItemClick { item ->
                mBinding.clSearch.etSearch.postDelayed({
                    mBinding.clSearch.etSearch.requestFocus()
                }, 500)
                LearnPptIntroDialog(item).show(supportFragmentManager)
            }
        }

        lifecycleScope.launch {
            // Each emission first dismisses loading, then branches on isSuc.
            mLearnViewModel.searchResult.collect(object : FlowCollector<BaseResponse<*>> {
                override suspend fun emit(value: BaseResponse<*>) {
                    dismissLoading()
                    if (value.isSuc()) {
                        // The list is cleared before the new data is set, so rows from an earlier
                        // search are replaced rather than appended to.
                        mAdapter.clearData()
                        mAdapter.setData(value.data as Collection<LearnParams.DocumentData>)
                        // An empty successful result, such as an empty list, shows tvEmpty over an
                        // empty list.
                        mBinding.tvEmpty.setVisible((value.data as Collection<*>).isEmpty())
                        // 手动滚动到首位
                        mBinding.recyclerView.scrollToPosition(0)
                    } else {
                        // On failure the adapter keeps its previous rows, and the empty view and
                        // the response message are shown.
                        mBinding.tvEmpty.setVisible(true)
                        showToast(value.msg)
                    }
                }
            })
        }

        // 返回
        mBinding.ivBack.setThrottledClick(500) {
            finish()
        }

        // This runs before the TextWatcher below is added, so the prefill does not pass through
        // afterTextChanged.
        mBinding.clSearch.etSearch.setText(searchKeyword)
        // Set on every device so the keyboard's search action starts a new search
        val onEditorAction: ((TextView, Int, KeyEvent?) -> Boolean)? = { v, actionId, event ->
            if (mBinding.clSearch.etSearch.text?.isNotEmpty() == true) {
                doSearch(mBinding.clSearch.etSearch.text.toString())
            } else {
                ToastUtils.show("请输入想要搜索的内容")
            }
            true
        }
        mBinding.clSearch.etSearch.setOnEditorActionListener(onEditorAction)

        mBinding.clSearch.etSearch.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows only when the text has a non-whitespace character: "  "
                // hides it, " a" shows it.
                mBinding.clSearch.ivClear.setVisible(s?.trim()?.isNotEmpty() == true)
            }
        })

        mBinding.clSearch.ivClear.setThrottledClick(500) {
            // The empty text reaches afterTextChanged, which hides the clear icon; no search is
            // started.
            mBinding.clSearch.etSearch.setText("")
        }

        mBinding.recyclerView.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@LearnSearchResultActivity)
        }
    }

    companion object {
        fun start(act: FragmentActivity, searchKey: String) {
            val intent = Intent(act, LearnSearchResultActivity::class.java)
            // Uses the same "search_data" key that initView reads.
            intent.putExtra("search_data", searchKey)
            act.startActivity(intent)
        }
    }
}
