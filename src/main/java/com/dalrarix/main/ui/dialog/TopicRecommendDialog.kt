/*
 * Shows a bottom sheet that lists KnowledgeBase topics vertically. Tapping an item opens
 * TopicChatActivity for that topic, and the close icon dismisses the sheet. The views and the
 * click handler are wired in init before the topics are handed to the adapter.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.adapter.KnowledgeIslandAdapter
import com.dalrarix.main.databinding.DialogTopicRecommendBinding
import com.dalrarix.network.params.KnowledgeBase
import decoration.SpaceItemDecoration
import app.lifecycle.ScreenUtils

class TopicRecommendDialog(
    activity: FragmentActivity, topics: List<KnowledgeBase>
) : BaseDialog.Builder<TopicRecommendDialog>(activity) {
    private val binding = DialogTopicRecommendBinding.inflate(LayoutInflater.from(activity))
    private val adapter = KnowledgeIslandAdapter()
    /**
     * This is fetched from AppGlobals.viewModelStore rather than from the activity. Only its
     * upgradeConfig is read, and only when an item is clicked.
     */
    private val appViewModel: AppViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)

    init {
        setupViews()
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        // Height is the smaller of 640.dp() and 75% of the screen height; for example, a 2000 px
        // screen gives a 1500 px cap.
        setHeight(minOf(640.dp(), (ScreenUtils.getScreenHeight() * 0.75f).toInt()))
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        this.adapter.setOnItemClick {
            // A share key is passed only when the tapped topic's id equals the id of
            // upgradeConfig's apiTopic; otherwise shareKey is null.
            val shareKey: String? = if (appViewModel.upgradeConfig?.extraParam?.apiTopic?.id == it.id)
                appViewModel.upgradeConfig?.extraParam?.apiTopicShareKey
            else null
            com.dalrarix.main.ui.activity.TopicChatActivity.launch(context, it.id, shareKey = shareKey)
        }
        this.adapter.setData(topics)
    }

    /**
     * init calls this once. Calling it again would add a second 12 dp item decoration to the list.
     */
    fun setupViews() = binding.apply {
        binding.ivClose.setThrottledClick {
            dismiss()
        }

        binding.rvTopic.apply {
            adapter = this@TopicRecommendDialog.adapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpaceItemDecoration(12.dp()))
            noItemAnimation()
        }
    }
}
