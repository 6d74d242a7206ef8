/*
 * Click callback that toggles the expand-activities button each time any view passed to it is
 * clicked.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.main.databinding.ActivityTopicInfoBinding

class ExpandButtonClickCallback(private val binding: ActivityTopicInfoBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.expandActivitiesButton.toggle()
    }
}
