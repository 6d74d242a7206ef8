/*
 * Supplies one fragment per slide to a ViewPager2, choosing the fragment class from the slide's
 * type and the shared search settings. Every fragment receives its position, the shared search
 * data and its own slide through arguments rather than through constructor parameters.
 */
package com.dalrarix.main.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalrarix.main.bean.SearchSharedData
import com.dalrarix.main.ui.fragment.ExplainFragment
import com.dalrarix.main.ui.fragment.NormalSourceFragment
import com.dalrarix.main.ui.fragment.PodcastReferenceFragment
import com.dalrarix.main.ui.fragment.ScholarFragment
import com.dalrarix.main.ui.fragment.TopicSourceFragment
import com.dalrarix.main.ui.fragment.VideoSourceFragment
import com.dalrarix.network.bean.ExplainData
import com.dalrarix.network.bean.SlideData
import com.dalrarix.network.bean.SourceData

/**
 * 滑动页适配器
 */
class SlidePagerAdapter(
    fragment: Fragment,
    private val searchData: SearchSharedData,
    public val slides: List<SlideData>
) : FragmentStateAdapter(fragment) {

    /**
     * 获取滑动页的总数
     */
    override fun getItemCount(): Int {
        return slides.size
    }

    /**
     * 创建具体的Fragment
     * @param position 当前的position
     * @return Fragment
     */
    override fun createFragment(position: Int): Fragment {
        val data = slides[position]
        // Branches are tried in order: explanations first, then video sources, then knowledge-base
        // sources only in chat search. Only after those does engineType choose the podcast,
        // scholar or normal source fragment.
        val fragment = when {
            data is ExplainData -> {
                ExplainFragment()
            }

            data is SourceData && data.reference.isVideoSource -> {
                VideoSourceFragment()
            }

            searchData.isSearchChat && data is SourceData && data.reference.engine == "knowledge_base" -> {
                TopicSourceFragment()
            }

            else -> {
                when (searchData.engineType) {
                    "podcast" -> {
                        PodcastReferenceFragment()
                    }

                    "scholar" -> {
                        ScholarFragment()
                    }

                    else -> {
                        NormalSourceFragment()
                    }
                }
            }
        }
        // Arguments survive fragment recreation. putSerializable needs SearchSharedData and
        // SlideData to be Serializable.
        val args = Bundle()
        args.putInt("index", position)
        args.putSerializable("search_data", searchData)
        args.putSerializable("data", data)
        fragment.arguments = args
        return fragment
    }
}
