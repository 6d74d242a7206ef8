/*
 * Shows a bottom sheet where the user picks a book group, creates a new one, or moves out of the
 * current group. Groups come from the list passed to show(), or from getBookGroups when that list
 * is empty, and the row whose id equals selectedGroupId is pre-marked. Row clicks store
 * selectedGroup and refresh the confirm button. Confirm passes the picked group to onConfirm, and
 * a newly created group goes to onConfirm too. Move-out calls onMoveOut; every path then closes
 * the dialog.
 */
package com.dalrarix.main.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.common.dialog.SingleLineInputDialog
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.adapter.BookGroupAdapter
import com.dalrarix.main.databinding.DialogBookGroupListBinding
import com.dalrarix.network.model.BookshelfResp
import app.session.SessionManager
import shape.ShapeUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import com.dalrarix.main.R
import app.lifecycle.ScreenUtils
import toast.ToastUtils

/**
 * Instances come from show(), which sets the fields below before the fragment is shown; one that
 * the system re-creates (rotation, process restore) has lost them and closes itself.
 */
class BookGroupListDialog : DialogFragment() {

    private lateinit var binding: DialogBookGroupListBinding
    /**
     * Id of the group the item is in now; null hides the move-out button and pre-marks no row.
     */
    private var selectedGroupId: String? = null
    private var groups: List<BookshelfResp.Content>? = null
    private var onMoveOut: (() -> Unit)? = null
    private var onConfirm: ((BookshelfResp.Content) -> Unit)? = null

    /**
     * Set only by a row click; it starts null, so confirm starts disabled.
     */
    private var selectedGroup: BookshelfResp.Content? = null

    /**
     * updateConfirmButton inside the click handler reads binding, which rows can only reach after
     * onCreateView has inflated it.
     */
    private val adapter = BookGroupAdapter().apply {
        onItemClick = {
            selectedGroup = it
            updateConfirmButton()
        }
    }

    /**
     * Sends only the title; on success the new group goes to onConfirm as if picked, while on
     * failure a toast shows the server message or a fallback and the dialog stays open.
     */
    private fun createBookGroup(name: String): Job {
        return lifecycleScope.launch {
            val result = SessionManager.apiService.createBookGroup(mapOf("title" to name))
            // Skips all UI work if the coroutine was cancelled while the request was running.
            if (!isActive) return@launch
            val content = result.data
            if (result.isSuc() && content != null) {
                onConfirm?.invoke(content)
                dismiss()
            } else {
                ToastUtils.show(result.errMsg.ifEmpty { AndroidUtils.getString(R.string.request_failed) })
            }
        }
    }

    /**
     * Used only when show() got no groups; a failed or empty response leaves the list blank with
     * no message.
     */
    private fun queryBookGroups(): Job {
        return lifecycleScope.launch {
            val result = SessionManager.apiService.getBookGroups()
            if (!isActive) return@launch
            val content = result.data
            if (result.isSuc() && !content.isNullOrEmpty()) {
                // Marks the current group's row in the returned objects before they reach the
                // adapter.
                selectedGroupId?.let { id ->
                    content.find { it.id == id }?.isSelect = true
                }
                adapter.setData(content)
            }
        }
    }

    // Confirm is only enabled when a group other than the current one is picked
    private fun updateConfirmButton(): AppCompatTextView {
        // With selectedGroupId "a": nothing picked or "a" picked gives disabled, "b" picked gives
        // enabled; with no current group any pick enables.
        val enable = selectedGroup != null && selectedGroup?.id != selectedGroupId
        return binding.tvConfirm.apply {
            alpha = if (enable) 1f else 0.4f
            isClickable = enable
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.5f) //背景透明度
        }
        return dialog
    }

    /**
     * setStyle has to run here, before onCreateDialog builds the dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, 0)
        if (onConfirm == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBookGroupListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            // Full width, 60% of the screen height
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (ScreenUtils.getScreenHeight() * 0.6f).toInt()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Create gets a rounded outline on its right side and confirm a filled shape rounded on
        // its left, so the two buttons read as a pair.
        binding.tvCreate.background = ShapeUtils.cornerShape(
            color = 0,
            topRight = 10.dp(),
            bottomRight = 10.dp(),
            strokeWidth = 1.dp(),
            strokeColor = AndroidUtils.getColor2(R.color.button_stroke)
        )
        binding.tvConfirm.background = ShapeUtils.cornerShape(
            color = AndroidUtils.getColor2(R.color.button_fill),
            topLeft = 10.dp(),
            bottomLeft = 10.dp()
        )
        binding.ivBack.setThrottledClick {
            dismiss()
        }
        // 是否显示移出分组按钮
        binding.tvMoveOut.setVisible(selectedGroupId != null)
        // Only reachable when selectedGroupId is non-null, since the button is hidden otherwise.
        binding.tvMoveOut.setThrottledClick {
            onMoveOut?.invoke()
            dismiss()
        }
        binding.rvGroup.adapter = adapter
        binding.rvGroup.layoutManager = LinearLayoutManager(binding.rvGroup.context)
        binding.rvGroup.noItemAnimation()
        // Does nothing without an attached activity; the entered name, at most 50 characters, goes
        // to createBookGroup.
        binding.tvCreate.setThrottledClick {
            (activity ?: return@setThrottledClick).let { context ->
                SingleLineInputDialog(
                    context,
                    title = AndroidUtils.getString(R.string.create_group_title),
                    hint = "这是新组的名称（限50字）",
                    maxLength = 50
                ) { name ->
                    createBookGroup(name)
                }.createAndShow()
            }
        }

        binding.tvConfirm.setThrottledClick {
            // With no pick this click does nothing; otherwise the dialog is dismissed before
            // onConfirm runs.
            selectedGroup?.let {
                dismiss()
                onConfirm?.invoke(it)
            }
        }

        // Called after the listeners are registered so the initial disabled look and clickability
        // are applied last.
        updateConfirmButton()
        // A non-empty list from show() is used as is, with isSelect set on the caller's own
        // objects; an empty or null list triggers a network query instead.
        val g = groups.orEmpty()
        if (g.isNotEmpty()) {
            // 如果有已选中分组，则设置选中状态
            selectedGroupId?.let { id ->
                g.find { it.id == id }?.isSelect = true
            }
            adapter.setData(g)
        } else {
            queryBookGroups()
        }
    }


    companion object {
        /**
         * onConfirm is required, and onCreate relies on it being set to tell a show()-created
         * instance from a re-created one.
         */
        fun show(
            fm: FragmentManager,
            selectedGroupId: String? = null,
            groups: List<BookshelfResp.Content>? = null,
            onMoveOut: (() -> Unit)? = null,
            onConfirm: ((BookshelfResp.Content) -> Unit)
        ) {
            val dialog = BookGroupListDialog()
            dialog.selectedGroupId = selectedGroupId
            dialog.groups = groups
            dialog.onMoveOut = onMoveOut
            dialog.onConfirm = onConfirm
            dialog.show(fm, "BookGroupListDialog")
        }
    }

}
