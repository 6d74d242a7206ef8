/*
 * Shows summary text in a single bound text view that a caller fills through setSummaryText;
 * initView does no setup, and the call does nothing while binding is null.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.View
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.main.databinding.FragmentVideoSummaryBinding

class VideoSummaryFragment : BaseBindingFragment<FragmentVideoSummaryBinding>() {

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    fun setSummaryText(text: String) {
        binding?.tvText?.text = text
    }

}
