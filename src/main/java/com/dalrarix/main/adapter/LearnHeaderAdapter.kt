/*
 * Renders one header row whose input field, send and upload buttons and grid of quick actions
 * report through callbacks the host registers with the on* functions. Each callback sits in a
 * nullable field and is called with ?.invoke, so an event that fires before its block is set is
 * dropped. Text and button listeners are wired once per created holder in onCreateViewHolder,
 * while the grid is rebuilt from actions on every bind; assigning actions calls
 * notifyItemChanged(0) to trigger that rebind.
 */
package com.dalrarix.main.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.LayoutLearnMainHeaderBinding
import com.dalrarix.main.utils.BottomButtonMapper
import com.dalrarix.main.utils.LearnHomeQuickAction
import kotlinx.coroutines.CoroutineScope

/**
 * 学习首页头部：输入框、发送、上传和快捷入口（讲题、拍照学，以及配置下发的按钮，见 BottomButtonMapper）。
 * 只有一项；LearnMainFragment 把它放在 ConcatAdapter 的第一位，位置 0 即 HeaderViewHolder。
 */
class LearnHeaderAdapter(scope: CoroutineScope) : RecyclerView.Adapter<LearnHeaderAdapter.HeaderViewHolder>() {

    /** Quick actions shown in the grid; setting them redraws the header. */
    var actions: List<LearnHomeQuickAction> = BottomButtonMapper.getButtons()
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    private var searchSubmit: ((String) -> Unit)? = null
    private var textChanged: ((String) -> Unit)? = null
    private var uploadClick: (() -> Unit)? = null
    private var explainClick: (() -> Unit)? = null
    private var photoClick: (() -> Unit)? = null
    private var studyPlanClick: (() -> Unit)? = null
    private var actionClick: ((LearnHomeQuickAction) -> Unit)? = null

    /**
     * A later call replaces the earlier block; the listeners read these fields only when an event
     * fires, so a block set after the holder exists still takes effect.
     */
    fun onSearchSubmit(block: (String) -> Unit) { searchSubmit = block }
    fun onTextChanged(block: (String) -> Unit) { textChanged = block }
    fun onUploadClick(block: () -> Unit) { uploadClick = block }
    fun onExplainClick(block: () -> Unit) { explainClick = block }
    fun onPhotoClick(block: () -> Unit) { photoClick = block }
    fun onStudyPlanClick(block: () -> Unit) { studyPlanClick = block }
    fun onActionClick(block: (LearnHomeQuickAction) -> Unit) { actionClick = block }

    class HeaderViewHolder(val binding: LayoutLearnMainHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        val inputField: EditText get() = binding.editText
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val binding = LayoutLearnMainHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // A null Editable becomes an empty string, so textChanged always receives a non-null
        // String.
        binding.editText.doAfterTextChanged { textChanged?.invoke(it?.toString().orEmpty()) }
        // Only the send and search IME actions submit and return true to consume the event; any
        // other action returns false and keeps its default handling.
        binding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH) {
                submit(binding)
                true
            } else false
        }
        // The send button and the IME action share submit, so both apply the same trim and blank
        // check.
        binding.ivSend.setThrottledClick { submit(binding) }
        // Uploads started here and from an upload_file quick action both reach the same
        // uploadClick block.
        binding.ivUpload.setThrottledClick { uploadClick?.invoke() }
        return HeaderViewHolder(binding)
    }

    /** Blank input is not submitted. */
    private fun submit(binding: LayoutLearnMainHeaderBinding) {
        // Trimming means "  abc " is submitted as "abc", while "   " trims to empty and submits
        // nothing.
        val text = binding.editText.text?.toString().orEmpty().trim()
        if (text.isNotEmpty()) searchSubmit?.invoke(text)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        val grid = holder.binding.glQuickActions
        // Views from the previous bind are removed first; without this each rebind would append
        // another copy of every action.
        grid.removeAllViews()
        actions.forEach { action ->
            grid.addView(TextView(grid.context).apply {
                text = action.title
                minHeight = 48.dp()
                minWidth = 48.dp()
                gravity = Gravity.CENTER
                setThrottledClick {
                    // Built-in types run their own entry; any other type opens its URL.
                    when (action.type) {
                        "explain" -> explainClick?.invoke()
                        "photo" -> photoClick?.invoke()
                        "upload_file" -> uploadClick?.invoke()
                        "study_plan" -> studyPlanClick?.invoke()
                        else -> actionClick?.invoke(action)
                    }
                }
            })
        }
    }
}
