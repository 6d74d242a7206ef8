/*
 * Shows a full-screen dialog that starts a document search for a given text, lists the returned
 * documents for selection and imports the chosen ones. The shared TopicViewModel is looked up by
 * the current topic source in onCreate, and onViewCreated starts collecting its learn-documents
 * flow before calling createSearch, so the result lands in the adapter. Selection changes drive
 * updateSelectedCount, which enables the generate button; pressing it runs importDocuments. On
 * success the select callback gets the imported files before the dialog closes, and onDismiss
 * always reports the submitted flag.
 */
package com.dalrarix.main.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.LoadingUtils
import com.dalrarix.main.adapter.DocumentSelectAdapter
import com.dalrarix.main.databinding.DialogTopicCreateSearchBinding
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.FileContent
import config.UrlConfig
import decoration.SpaceItemDecoration
import shape.ShapeUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import res.Colors
import res.Strings
import toast.ToastUtils

class TopicCreateSearchDialog(
    private val dismissCallback: ((success: Boolean) -> Unit)? = null,
    private val selectCallback: ((List<FileContent>) -> Unit)? = null
) : DialogFragment() {

    private var initialData: String = ""
    private lateinit var viewModel: TopicViewModel
    private lateinit var binding: DialogTopicCreateSearchBinding
    private val loadingUtils by lazy {
        LoadingUtils(requireContext())
    }

    /**
     * Starts true, and only an import whose first file has no failure message sets it false before
     * dismissing. So onDismiss passes false after that import and true after any other close
     * (back, failed import, early dismiss).
     */
    private var submitted = true

    /**
     * Holds the delayed loading-view job so the first result from the documents flow can cancel it
     * before the loading view appears.
     */
    private var loadingJob: Job? = null

    private val documentAdapter = DocumentSelectAdapter().apply {
        onItemClick = { document ->
            DocumentInfoDialog(document).show(parentFragmentManager)
        }
        // Passes the number of selected documents, e.g. two selected give 2.
        onSelectChanged = { _ ->
            updateSelectedCount(data
                .count { it.isSelect })
        }
    }

    /**
     * Sets the slide-in window animation from BaseDialog.ThemeStyles.rightStyle on the dialog the
     * superclass builds.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setWindowAnimations(BaseDialog.ThemeStyles.rightStyle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, before onCreateDialog builds the dialog, or the frameless
        // style would not apply.
        setStyle(STYLE_NO_FRAME, 0)
        // A missing argument leaves an empty string, which makes onViewCreated dismiss instead of
        // searching.
        initialData = arguments?.getString("data") ?: ""
        // One the system re-creates (rotation, process restore) has lost its callbacks and closes too.
        if (TopicHelper.getSource().isEmpty() || dismissCallback == null) {
            dismiss()
        } else {
            viewModel =
                AppGlobals.fragmentViewModelStore.get(TopicHelper.getSource(), TopicViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogTopicCreateSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Uses a safe call because a re-created dialog has no callback; onCreate closes it, and
        // this still runs.
        dismissCallback?.invoke(submitted)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to fill the screen; the insets listener then pads the content clear
        // of the system bars.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Registered before anything else so the first inset pass already pads the root.
            ViewCompat.setOnApplyWindowInsetsListener(root, ::applyWindowInsets)

            ivBack.click {
                dismiss()
            }
            rvDocument.apply {
                adapter = documentAdapter
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(SpaceItemDecoration(24.dp()))
                noItemAnimation()
            }
            val shadowColor = AndroidUtils.getColor2(Colors.shadow)
            vShadow.background = ShapeUtils.createGradient(
                intArrayOf(
                    ColorUtils.setAlphaComponent(shadowColor, 0),
                    shadowColor
                ),
                GradientDrawable.Orientation.TOP_BOTTOM
            )

            llGenerate.background =
                ShapeUtils.createShape(AndroidUtils.getColor2(Colors.generateButton), 10.dp())
            llGenerate.click {
                importDocuments()
            }
            // Set after the click handler is registered and later toggled only by
            // updateSelectedCount, so the button stays inactive until at least one document is
            // selected.
            llGenerate.isClickable = false

            // viewModel is left uninitialized when onCreate found no source or no callbacks, and
            // reading it then would throw, so the dialog closes instead.
            if (initialData.isNotEmpty() && this@TopicCreateSearchDialog::viewModel.isInitialized) {
                // The flow is collected in lifecycleScope, so collection stops with the dialog.
                // Each emission cancels the pending loading job and hides any visible loading view
                // before handling the result.
                viewModel.getLearnDocuments().onEach {
                    val documents = it.data
                    loadingJob?.cancel()
                    loadingUtils.dismiss()
                    // Failed or empty results only show a message, so the adapter only ever
                    // receives a non-empty list.
                    if (it.isSuc() && !documents.isNullOrEmpty()) {
                        documentAdapter.appendData(documents)
                        // This passes the number of preselected documents, as the selection
                        // listener passes the number selected.
                        updateSelectedCount(
                            documents.count { i ->
                                i.isSelect
                            }
                        )
                    } else {
                        ToastUtils.show(
                            it.errMsg.ifEmpty { AndroidUtils.getString(Strings.requestFailed) }
                        )
                    }
                }.launchIn(lifecycleScope)
                // The loading view appears only after 500 ms, and the job is cancelled with the
                // lifecycle scope or when the result arrives.
                loadingJob = lifecycleScope.launch {
                    delay(500)
                    loadingUtils.show("")
                }
                // Called after collection has started, so the search result is received by the
                // handler above.
                viewModel.createSearch(initialData)
            } else {
                dismiss()
            }
        }
    }

    private fun importDocuments() {
        // Reads selection straight from the adapter items, the same isSelect flags that drive
        // updateSelectedCount.
        val selected =
            documentAdapter.data.filter { it.isSelect }
        // Nothing selected means no request and no loading view.
        if (selected.isEmpty()) return
        lifecycleScope.launch {
            loadingUtils.show("")
            // A request that fails (no connection, an HTTP error) gives null instead of throwing here.
            val response = runCatching { viewModel.importDocuments(selected) }.getOrNull()
            // runCatching also catches the cancellation thrown when lifecycleScope ends, leaving
            // response null. This check stops the coroutine then, so no toast or callback runs for
            // a closed dialog.
            if (!isActive) return@launch
            loadingUtils.dismiss()
            if (response == null) {
                ToastUtils.show(AndroidUtils.getString(Strings.requestFailed))
                return@launch
            }
            if (response.isSuc()) {
                val fileContentList = response.data
                // Only the first file's uploadFailMsg decides success. A null or empty list also
                // counts as success, but then the select callback is skipped and the dialog just
                // closes.
                if (fileContentList?.firstOrNull()?.uploadFailMsg.isNullOrEmpty()) {
                    // Cleared before dismiss() because onDismiss reads it to report the outcome.
                    submitted = false
                    fileContentList?.let { selectCallback?.invoke(it) }
                    dismiss()
                } else {
                    // Error code 4002 opens the points or membership page instead of a toast
                    if (fileContentList?.get(0)?.errCode == 4002) {
                        if (UserServiceProvider.isVip())
                            CommonWebViewActivity.start(
                                requireActivity(),
                                UrlConfig.memberCenterUrl() + "&tab=points",
                                ""
                            )
                        else
                            CommonWebViewActivity.start(
                                requireActivity(),
                                UrlConfig.memberCenterUrl() + "&tab=membership",
                                ""
                            )
                    } else ToastUtils.show(fileContentList?.get(0)?.uploadFailMsg ?: "")
                }
            } else {
                ToastUtils.show(
                    response.errMsg.ifEmpty { AndroidUtils.getString(Strings.requestFailed) }
                )
            }
        }
    }

    /**
     * Refreshes the title, the button state and the points label from one count; for example 0
     * gives the title 已选0, alpha 0.5 and a button that ignores taps, while 3 gives 已选3, full alpha
     * and a clickable button. The returned binding is not used by either caller.
     */
    private fun updateSelectedCount(count: Int): DialogTopicCreateSearchBinding {
        return binding.apply {
            tvTitle.text = "已选%d".format(count)
            llGenerate.alpha = if (count > 0) 1F else 0.5F
            llGenerate.isClickable = count > 0
            tvPoints.text = count.toString()
        }
    }

    /**
     * Pads the view top by the status-bar inset and bottom by the navigation-bar inset, with no
     * side padding. The insets are returned unchanged, so child views still receive them.
     */
    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.setPadding(
            0,
            statusBarInsets.top,
            0,
            navigationBarInsets.bottom
        )
        return insets
    }

    companion object {
        /**
         * Builds the dialog with both callbacks and puts the search text under "data", the key
         * onCreate reads. onDismiss is required, so a dialog made here passes the callback check
         * in onCreate unless the system re-creates it.
         */
        fun show(
            fm: FragmentManager,
            text: String,
            onSelect: ((List<FileContent>) -> Unit)? = null,
            onDismiss: (success: Boolean) -> Unit
        ) {
            TopicCreateSearchDialog(onDismiss, onSelect).apply {
                arguments = Bundle().apply {
                    putString("data", text)
                }
            }.show(fm, "TopicCreateSearchDialog")
        }
    }
}
