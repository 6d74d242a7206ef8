/*
 * Backs a ViewPager2 with one SummaryQaFragment page per slide.
 */
package com.dalrarix.main.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalrarix.main.ui.fragment.SummaryQaFragment
import com.dalrarix.network.bean.VoiceStreamResp

/**
 * ViewPager2 适配器
 * 每个页面对应一个 Fragment
 */
class SummaryQaPagerAdapter(
    activity: FragmentActivity,
    val slides: List<VoiceStreamResp.SummaryQaSlideData>
) : FragmentStateAdapter(activity) {
    
    override fun getItemCount(): Int = slides.size
    
    /**
     * A new fragment is created on every call. Each one gets only its position under the "index"
     * argument, not the slide itself.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = SummaryQaFragment()
        val bundle = Bundle().apply {
            putInt("index", position)
        }
        fragment.arguments = bundle
        return fragment
    }
}
