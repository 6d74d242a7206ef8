/*
 * Shows a searchable country list with a letter index beside it, and returns the chosen row's
 * region to the caller. initData reads the country.json asset off the main thread, appends the
 * parsed groups to countryGroups on the main thread, then calls filterCountries, which rebuilds
 * both adapters from those groups. Each edit in the search box calls filterCountries again with
 * the typed key. The letter adapter's listener and drags across the letter column both scroll the
 * country list so that the row matching a letter sits at the top.
 */
package com.dalrarix.common.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.dalrarix.common.databinding.ActivityCountryCodeBinding
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.network.bean.CountryGroup
import com.dalrarix.network.bean.CountryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CountryCodeActivity : BaseDataBindActivity<ActivityCountryCodeBinding>() {

    /**
     * Holds every parsed group, unfiltered. Each filterCountries call reads it, so it is filled in
     * initData and never changed by a search.
     */
    private val countryGroups = mutableListOf<CountryGroup>()
    private val countryAdapter = CountryCodeAdapter().apply {
        onItemClick = {
            // Only rows with a non-empty region close the page, and they return that region under
            // the "code" extra under RESULT_CANCELED, the result code SmsLoginFragment reads.
            if (it.region.isNotEmpty()) {
                val intent = Intent()
                intent.putExtra("code", it.region)
                setResult(Activity.RESULT_CANCELED, intent)
                finish()
            }
        }
    }

    /**
     * Finds the first row whose chineseName equals the chosen letter and scrolls it to the top
     * with no offset. A letter with no match gives -1, which fails the indices check, so nothing
     * moves.
     */
    private val letterAdapter = LetterAdapter().apply {
        listener = { letter ->
            val index = countryAdapter.getData().indexOfFirst { it?.chineseName == letter }
            if (index in countryAdapter.getData().indices) {
                val layoutManager = mBinding.rvCountryCode.layoutManager as? LinearLayoutManager
                layoutManager?.scrollToPositionWithOffset(index, 0)
            }
        }
    }


    override fun initData() {
        // Reading and parsing the asset run on the IO dispatcher, and lifecycleScope cancels the
        // work if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            val json = assets.open("country.json").bufferedReader().use { it.readText() }
            val list: List<CountryGroup> =
                selectGson(true).fromJson(json, object : TypeToken<List<CountryGroup>>() {}.type)
            // countryGroups and the adapters are touched only on the main thread, so the parsed
            // list is handed back there before filtering with the default empty key, which shows
            // every group.
            withContext(Dispatchers.Main) {
                countryGroups.addAll(list)
                filterCountries()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        with(mBinding) {
            ivBack.setThrottledClick {
                finish()
            }

            with(clSearch) {
                etSearch.hint = "搜索"
                // Each edit refilters from countryGroups. The text is trimmed and one leading plus
                // sign is dropped, so typing "+86 " searches for "86", which matches region codes;
                // an empty box shows the full list.
                etSearch.addTextChangedListener(
                    afterTextChanged = {
                        var key = it?.trim()?.toString() ?: ""
                        if (key.startsWith("+")) {
                            key = key.substring(1, key.length)
                        }
                        filterCountries(key)
                    }
                )

                // Returns true for Done, for Next, or for an Enter key event, which tells the
                // editor that the action was consumed. Filtering has already happened in the text
                // listener.
                etSearch.setOnEditorActionListener { v, actionId, event ->
                    CountryCodeActivity.isSearchAction(v, actionId, event)
                }

                ivClear.setThrottledClick {
                    // Clearing the text fires the text listener with an empty key, which restores
                    // the full list.
                    etSearch.setText("")
                }
            }

            rvCountryCode.apply {
                adapter = countryAdapter
                layoutManager = LinearLayoutManager(context)
            }
            rvLetter.apply {
                adapter = letterAdapter
                layoutManager = LinearLayoutManager(context)
            }
            // Every event on the letter column goes to onLetterTouch, which always returns true,
            // so the column's own touch handling never runs.
            rvLetter.setOnTouchListener { v, event ->
                CountryCodeActivity.onLetterTouch(this, this@CountryCodeActivity, v, event)
            }
        }
    }

    // region 私有工具方法

    private fun filterCountries(key: String = "") {
        // Builds the flat row list. For each group with at least one match, it adds a header row
        // made from group.key (skipped when the key is empty), followed by the matching countries.
        // keys collects the same group keys in the same order for the letter column. Text matches
        // by chineseName substring and digits match by region substring. A group with no match
        // adds neither a header nor a letter.
        val list = mutableListOf<CountryItem>()
        val keys = mutableListOf<String>()

        countryGroups.forEach { group ->
            val filtered = if (key.isEmpty()) group.countries else
                group.countries.filter {
                    it.chineseName.contains(key) || it.region.contains(key)
                }
            if (filtered.isNotEmpty()) {
                if (group.key.isNotEmpty()) {
                    list.add(CountryItem(group.key))
                    keys.add(group.key)
                }
                list.addAll(filtered)
            }
        }
        countryAdapter.setData(list)
        letterAdapter.setData(keys)
    }

    companion object {

        /**
         * v is unused; the result depends only on the action id or on the key code of a possibly
         * null event.
         */
        private fun isSearchAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            return actionId == EditorInfo.IME_ACTION_DONE
                    || event?.keyCode == KeyEvent.KEYCODE_ENTER
                    || actionId == EditorInfo.IME_ACTION_NEXT
        }

        private fun onLetterTouch(
            binding: ActivityCountryCodeBinding,
            activity: CountryCodeActivity,
            v: View,
            event: MotionEvent
        ): Boolean {
            // Only MOVE and UP scroll the list. A drag along the column jumps to each letter under
            // the finger, and the letter under the lift point is the last one applied; DOWN alone
            // does nothing.
            if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_UP) {
                // A touch between or outside the letter rows finds no child and is consumed
                // without scrolling. A child with no adapter position is treated the same way.
                val childView = binding.rvLetter.findChildViewUnder(event.x, event.y) ?: return true
                val pos = binding.rvLetter.getChildAdapterPosition(childView)
                if (pos == RecyclerView.NO_POSITION) return true
                // The letter at that position is matched against chineseName in the same way as in
                // the letter adapter's listener. getOrNull guards against a position past the end
                // of the letter data.
                activity.letterAdapter.getData().getOrNull(pos)?.let { letter ->
                    val idx = activity.countryAdapter.getData().indexOfFirst { it?.chineseName == letter }
                    if (idx in activity.countryAdapter.getData().indices) {
                        val layoutManager =
                            binding.rvCountryCode.layoutManager as? LinearLayoutManager
                        layoutManager?.scrollToPositionWithOffset(idx, 0)
                    }
                }
            }
            return true
        }
    }

    // endregion
}
