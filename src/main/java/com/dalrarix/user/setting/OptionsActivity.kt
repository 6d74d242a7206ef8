/*
 * Shows the choices of one setting, found by the "id" extra in SettingOptions.allOptions, in a
 * single-selection list. Each tap is passed to that setting's onSelect. start builds the intent
 * and uses the given launcher when there is one, otherwise a plain startActivity.
 */
package com.dalrarix.user.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.user.adapter.OptionsAdapter
import com.dalrarix.user.adapter.SettingOptions
import com.dalrarix.user.databinding.ActivityOptionsBinding
import shape.ShapeUtils
import userres.ColorIds

class OptionsActivity: BaseDataBindActivity<ActivityOptionsBinding>() {
    /**
     * Created with the activity, so selectedIndex and onItemClick are set before the adapter is
     * attached and filled.
     */
    val adapter = OptionsAdapter()

    companion object {
        fun start(activity: Activity, configId: String, launcher: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent(activity, OptionsActivity::class.java)
            intent.putExtra("id", configId)
            if (launcher == null) {
                activity.startActivity(intent)
            } else {
                launcher.launch(intent)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Takes the first pair whose key equals the extra. If no pair matches or the extra is
        // missing, config is null and none of the views below are set up.
        val config = SettingOptions.allOptions.firstOrNull { it.first == intent.getStringExtra("id") }?.second
        if (config != null) {
            mBinding.titleBar.setMiddleText(config.title)
            val recyclerView = mBinding.rvOptions
            recyclerView.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(ColorIds.background), 20.dp()
            )
            adapter.selectedIndex = config.selectedIndex
            // The config, not this activity, decides what a tap does; it receives this activity
            // and the tapped value.
            adapter.onItemClick = {
                config.onSelect(this, it)
            }
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // With no item animator, selection updates redraw rows without change animations.
            recyclerView.itemAnimator = null
            // Data is set last, after the selected index, click handler and layout manager are in
            // place.
            adapter.setData(config.options)
        }
    }
}
