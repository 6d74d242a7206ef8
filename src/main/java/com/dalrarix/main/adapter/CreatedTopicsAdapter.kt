/*
 * Shows a single fixed row that hosts a nested vertical list driven by one KnowledgeBaseAdapter
 * owned by this adapter. Data from setKnowledgeBases and the listener from setOnKnowledgeBaseClick
 * both go straight to that nested adapter. The only state read at bind time is the hidden flag.
 * setHidden triggers a full rebind that shows or hides the create-topic and view-all controls. All
 * views and clicks are set up once in onCreateViewHolder, and each callback is read only when a
 * click fires.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.LayoutSubscriptionItemBinding
import com.dalrarix.network.params.KnowledgeBase
import decoration.SpaceItemDecoration
import shape.ShapeUtils

class CreatedTopicsAdapter : RecyclerView.Adapter<CreatedTopicsAdapter.SubscriptionViewHolder>() {
    /**
     * Read only in onBindViewHolder; it is changed only through setHidden, so a rebind always
     * follows a change.
     */
    private var hidden: Boolean = false

    /**
     * Created once per outer adapter, so data already given to it stays when a new holder attaches
     * it again.
     */
    private val knowledgeAdapter = KnowledgeBaseAdapter()

    private var onKnowledgeBaseClick: ((KnowledgeBase) -> Unit)? = null
    /**
     * Read inside the click lambda at click time, so assigning it after the holder exists still
     * takes effect.
     */
    var onCreateTopicClick: (() -> Unit)? = null
    var onSubAllClick: (() -> Unit)? = null

    class SubscriptionViewHolder(val binding: LayoutSubscriptionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }


    /**
     * Only the nested adapter is updated; the outer single row does not need rebinding for new
     * data.
     */
    fun setKnowledgeBases(data: List<KnowledgeBase>) {
        knowledgeAdapter.setData(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        val binding = LayoutSubscriptionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).apply {
            // Fixed section title text; it is set here rather than in onBindViewHolder because it
            // never changes.
            tvSubTitle.text = "我的"
            val layoutParams = tvSubTitle.layoutParams
            // The title height is forced in code, overriding whatever height the inflated layout
            // declares.
            layoutParams.height = 39.dp()
            tvSubTitle.layoutParams = layoutParams
            // 新建主题
            clCreateTopic.setThrottledClick { onCreateTopicClick?.invoke() }
            clCreateTopic.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(MiscIds.miscLowerX),
                10.dp()
            )
            // 全部
            tvSubAll.setThrottledClick {
                onSubAllClick?.invoke()
            }
            // 组件
            rvDocument.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(MiscIds.miscLowerX),
                10.dp()
            )
            // The same nested adapter instance is attached to whichever holder is created.
            rvDocument.adapter = knowledgeAdapter
            rvDocument.layoutManager = LinearLayoutManager(
                root.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            rvDocument.addItemDecoration(
                SpaceItemDecoration(
                    10.dp(),
                    1,
                    true,
                    true
                )
            )
            rvDocument.noItemAnimation()

            // The cast requires the parent layout to give rvDocument margin-aware params. Only the
            // left and right margins are replaced, and top and bottom keep their layout values.
            val marginLayoutParams = rvDocument.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.setMargins(
                20.dp(),
                marginLayoutParams.topMargin,
                20.dp(),
                marginLayoutParams.bottomMargin
            )
            // Reassigning the params makes the view pick up the changed margins.
            rvDocument.layoutParams = marginLayoutParams
        }

        return SubscriptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        val binding = holder.binding
        // Runs on every rebind, so setHidden takes effect on the single row.
        binding.clCreateTopic.setVisible(!hidden)
        binding.tvSubAll.setVisible(!hidden)
    }

    override fun getItemCount(): Int {
        // Always exactly one row, which is why onBindViewHolder ignores position.
        return 1
    }

    fun setHidden(isHidden: Boolean) {
        hidden = isHidden
        notifyDataSetChanged()
    }

    /**
     * The nested adapter is the part that receives item clicks, so the listener must be set on it.
     */
    fun setOnKnowledgeBaseClick(listener: ((KnowledgeBase) -> Unit)?) {
        knowledgeAdapter.onItemClick = listener
        onKnowledgeBaseClick = listener
    }
}
