/*
 * Shows a bottom sheet that lists the user's editable knowledge bases, fetched 20 at a time from
 * the session's API service, and passes the chosen one to a caller callback. show() sets mode, the
 * preselected id and the callbacks on a new instance before it is shown, and onViewCreated wires
 * refresh, load-more, topic creation and confirm, then starts the first query. page and
 * loadSuccess are shared between the swipe listeners and queryEditableKnowledge, which replaces
 * the list on page 0 and appends on later pages. In mode 1 a tap confirms at once and the bottom
 * bar is hidden; otherwise a tap only selects and the confirm button commits.
 */
package com.dalrarix.main.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.session.SessionManager
import com.dalrarix.common.dialog.SingleLineInputDialog
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.adapter.KnowledgeAdapter
import com.dalrarix.main.databinding.DialogKnowledgeListBinding
import com.dalrarix.network.params.CreateTopicReq
import com.dalrarix.network.params.KnowledgeBase
import decoration.SpaceItemDecoration
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.res.ColorRes
import app.res.StringRes
import app.res.StyleRes
import app.lifecycle.ScreenUtils
import shape.ShapeUtils
import toast.ToastUtils

class KnowledgeListDialog : DialogFragment() {

	private lateinit var binding: DialogKnowledgeListBinding
	/**
	 * Zero-based page index sent with each query; refresh and a created topic reset it to 0 so the
	 * next result replaces the list.
	 */
	private var page = 0
	/**
	 * Result of the latest query; load-more increments page only when true, so a failed page is
	 * requested again rather than skipped.
	 */
	private var loadSuccess = false
	private var mode = 0
	/**
	 * Id the caller already has selected; matching items are flagged selected, and picking it
	 * again leaves confirm disabled.
	 */
	private var selectedId: String? = null
	private var onBack: (() -> Unit)? = null
	private var onCancel: (() -> Unit)? = null
	private var onConfirm: ((KnowledgeBase) -> Unit)? = null
	private var selectedKnowledge: KnowledgeBase? = null
	private val adapter = KnowledgeAdapter().apply {
		onItemClick = {
			// mode 1 confirms on tap, other modes only select
			if (mode == 1) {
				selectedKnowledge = it
				if (selectedKnowledge != null) {
					dismiss()
					onConfirm?.invoke(selectedKnowledge!!)
				}
			} else {
				selectedKnowledge = it
				updateConfirmButton()
			}
		}
	}

	companion object {
		fun show(
			fm: FragmentManager,
			mode: Int = 0,
			selectedId: String? = null,
			onBack: (() -> Unit)? = null,
			onCancel: (() -> Unit)? = null,
			onConfirm: (KnowledgeBase) -> Unit,
		) {
			// Mode and the callbacks are set only here, directly on the instance, not through
			// arguments.
			KnowledgeListDialog().apply {
				this.mode = mode
				this.selectedId = selectedId
				this.onBack = onBack
				this.onCancel = onCancel
				this.onConfirm = onConfirm
			}.show(fm, "KnowledgeListDialog")
		}
	}

	/**
	 * Tapping outside cancels the dialog, which runs onCancel through the listener set in
	 * onViewCreated.
	 */
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		dialog.setCanceledOnTouchOutside(true)
		dialog.window?.apply {
			setGravity(Gravity.BOTTOM)
			setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
			addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
			setDimAmount(0.5f)
		}
		return dialog
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NO_FRAME, StyleRes.baseDialogTheme)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DialogKnowledgeListBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onStart() {
		super.onStart()
		// Full width and 60% of screen height; for example, a 2000 px tall screen gives a 1200 px
		// sheet.
		dialog?.window?.setLayout(
			ViewGroup.LayoutParams.MATCH_PARENT,
			(ScreenUtils.getScreenHeight() * 0.6f).toInt()
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Only cancellation runs onCancel; the back arrow runs onBack and then dismiss(), which
		// does not fire this listener.
		dialog?.setOnCancelListener { onCancel?.invoke() }
		if (mode == 1) {
			binding.clBottom.hide()
			binding.tvTitle.text = "我的专题"
		}
		binding.tvCreate.background = ShapeUtils.cornerShape(
			color = Color.TRANSPARENT,
			topLeft = 10.dp(),
			bottomLeft = 10.dp(),
			strokeWidth = 1.dp(),
			strokeColor = AndroidUtils.getColor2(ColorRes.createButtonBorder)
		)
		binding.tvConfirm.background = ShapeUtils.cornerShape(
			color = AndroidUtils.getColor2(ColorRes.confirmButtonFill),
			topRight = 10.dp(),
			bottomRight = 10.dp()
		)
		binding.ivBack.setThrottledClick {
			onBack?.invoke()
			dismiss()
		}
		binding.srlContainer.apply {
			setOnRefreshListener {
				page = 0
				queryEditableKnowledge()
			}
			setOnLoadMoreListener {
				// only advance the page once the previous request succeeded
				if (loadSuccess) page++
				queryEditableKnowledge()
			}
		}
		binding.rvTopic.apply {
			adapter = this@KnowledgeListDialog.adapter
			layoutManager = LinearLayoutManager(context)
			addItemDecoration(SpaceItemDecoration(20.dp()))
			noItemAnimation()
		}
		binding.tvCreate.setThrottledClick {
			val context = activity ?: return@setThrottledClick
			// The entered name, at most 50 characters, is passed to createTopic.
			SingleLineInputDialog(
				activity = context,
				title = AndroidUtils.getString(StringRes.createTopicTitle),
				hint = "请输入专题名（限50字）",
				maxLength = 50,
				onConfirm = ::createTopic
			).createAndShow()
		}
		binding.tvConfirm.setThrottledClick {
			if (selectedKnowledge != null) {
				dismiss()
				onConfirm?.invoke(selectedKnowledge!!)
			}
		}
		updateConfirmButton()
		queryEditableKnowledge()
	}

	/**
	 * Enabled only when an item is selected and its id differs from selectedId; when disabled it
	 * is drawn at 40% opacity and ignores clicks.
	 */
	private fun updateConfirmButton() = binding.tvConfirm.apply {
		val enable = selectedKnowledge != null && selectedKnowledge!!.id != selectedId
		alpha = if (enable) 1f else 0.4f
		isClickable = enable
	}

	/**
	 * On success the list reloads from page 0 so the new topic shows; on failure the server
	 * message is shown, or a default text when that message is empty.
	 */
	private fun createTopic(topicName: String) = lifecycleScope.launch {
		val response = SessionManager.apiService.createTopic(
			CreateTopicReq(
				name = topicName,
				description = "",
				hidden = false
			)
		);if (!isActive) return@launch
		if (response.isCodeSuc()) {
			page = 0
			queryEditableKnowledge()
		} else {
			val errMsg = response.errMsg
			ToastUtils.show(if (errMsg.isEmpty()) AndroidUtils.getString(StringRes.createTopicFailed) else errMsg)
		}
	}

	private fun queryEditableKnowledge() = lifecycleScope.launch {
		val response = SessionManager.apiService.getEditableKnowledge(page, 20)
		// Stops before touching views if the scope was cancelled while the request was pending.
		if (!isActive) return@launch
		// Ends whichever indicator, refresh or load-more, started this request.
		if (binding.srlContainer.isRefreshing) {
			binding.srlContainer.finishRefresh()
		} else if (binding.srlContainer.isLoading) {
			binding.srlContainer.finishLoadMore()
		}
		val data = response.data
		loadSuccess = response.isSuc()
		if (response.isSuc() && data != null) {
			// Marks only the first item whose id matches the preselected one.
			selectedId?.let { id ->
				data.content.firstOrNull { it.id == id }?.isSelect = true
			}
			if (page == 0) {
				adapter.setData(data.content)
			} else {
				adapter.appendData(data.content)
			}
			// When the server reports the last page, load-more is turned off; a failed response
			// leaves it as it was.
			binding.srlContainer.setEnableLoadMore(!data.last)
		}
	}

}
