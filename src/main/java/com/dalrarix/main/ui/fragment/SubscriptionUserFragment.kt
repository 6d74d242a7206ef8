/*
 * Shows a full-screen dialog that lists a topic's subscribers. The topic can be changed from
 * inside the dialog. show() sets the topic id, name and filter flag on a new instance, and
 * onSaveInstanceState and onCreate carry them across re-creation. After the view is created, the
 * subscribers flow of a TopicViewModel is collected into the list adapter. loadUsers then asks for
 * data for the current topic, and picking a topic from TopicChooseDialog calls loadUsers again.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.adapter.SubscriptionUserAdapter
import com.dalrarix.main.databinding.FragmentSubscriptionUserBinding
import com.dalrarix.main.ui.dialog.TopicChooseDialog
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.main.viewmodel.loadSubscribers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import decoration.SpaceItemDecoration

class SubscriptionUserFragment : DialogFragment() {

    /**
     * Assigned in onCreateView. onViewCreated and loadUsers read it, so neither may run before the
     * view is inflated.
     */
    private lateinit var binding: FragmentSubscriptionUserBinding
    private val viewModel by lazy {
        // Scoped to this dialog instance, not the activity.
        ViewModelProvider(this).get(TopicViewModel::class.java)
    }
    private val userAdapter = SubscriptionUserAdapter()

    /**
     * An empty id means no topic; loadUsers then passes null instead.
     */
    private var topicId = ""
    private var topicName = ""
    private var filterVisible = true

    companion object {
        /**
         * The fields are set directly on the new instance before showing. Re-creation keeps them
         * only through onSaveInstanceState.
         */
        fun show(fm: FragmentManager, topicId: String, topicName: String, filterVisible: Boolean = true) {
            SubscriptionUserFragment().apply {
                this.topicId = topicId
                this.filterVisible = filterVisible
                this.topicName = topicName
            }.show(fm, "SubscriptionUserFragment")

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置无标题，全屏样式
        setStyle(STYLE_NO_FRAME, 0);
        // One the system re-creates (rotation, process restore) takes back the topic it showed.
        savedInstanceState?.run {
            // Defaults match the field initial values, so a bundle without these keys leaves the
            // same state as a new instance.
            topicId = getString("topicId", "")
            topicName = getString("topicName", "")
            filterVisible = getBoolean("filterVisible", true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("topicId", topicId)
        outState.putString("topicName", topicName)
        outState.putBoolean("filterVisible", filterVisible)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubscriptionUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Done in onStart, once the dialog's window exists, so the dialog fills the screen.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter flag hides or shows the filter row and is also passed to every load.
        binding.llFilter.setVisible(filterVisible)
        binding.ivBack.setThrottledClick { dismiss() }
        binding.tvTopicName.setThrottledClick {
            //选择话题
            TopicChooseDialog(requireActivity(), topicId) { id, name ->
                topicId = id
                topicName = name
                // The chosen topic replaces both fields, so the title, the next load and any saved
                // state all use it.
                loadUsers()
            }.createAndShow()
        }
        binding.rvUser.run {
            adapter = userAdapter
            layoutManager = LinearLayoutManager(requireActivity())
            addItemDecoration(
                SpaceItemDecoration(
                    10.dp(),
                    RecyclerView.VERTICAL
                )
            )
        }

        viewModel.subscribers.onEach {
            // Each emission replaces the adapter's data with the latest list.
            userAdapter.setData(it)
        }.launchIn(lifecycleScope)

        // The first load runs after the collector is started.
        loadUsers()
    }

    private fun loadUsers() {
        binding.tvTopicName.text = topicName
        // For example, topicId "" sends null, and topicId "42" sends "42", each with the current
        // filterVisible flag.
        viewModel.loadSubscribers(if (topicId.isNotEmpty()) topicId else null, filterVisible)
    }

}
