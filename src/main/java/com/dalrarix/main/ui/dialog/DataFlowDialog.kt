/*
 * Shows a full-screen, frameless dialog fragment that runs a navigation graph inside its layout
 * and records page-in and page-out events. The companion show() sets the callback and flowId
 * before showing, so onCreate can pass a non-empty flowId to the fragment-scoped
 * TopicStateViewModel. Back presses step back through the nav graph and close the dialog once no
 * earlier destination remains. Tapping the placeholder closes the dialog, but first asks for
 * confirmation when the h5 destination has entered extras. findDialog and findViewModel let other
 * code reach the shown instance, and its view model, through the "DataFlowDialog" tag.
 */
package com.dalrarix.main.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.navigation.Navigation
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.ViewIds
import com.dalrarix.main.databinding.DialogFlowDataRootBinding
import com.dalrarix.main.viewmodel.TopicStateViewModel
import com.dalrarix.network.event.EventTracker
import app.res.StyleRes
import app.lifecycle.ScreenUtils

class DataFlowDialog : DialogFragment() {
    private lateinit var binding: DialogFlowDataRootBinding
    /**
     * Invoked with true only from the back-key path, when navigateUp has nothing left to pop;
     * exits through the placeholder or the confirm dialog do not call it.
     */
    var callback: ((Boolean) -> Unit)? = null
    /**
     * Lazy because binding.appNavigation exists only after onCreateView; touching it earlier fails
     * on the uninitialized binding.
     */
    val navController by lazy {
        Navigation.findNavController(binding.appNavigation)
    }
    /**
     * Scoped to this fragment, so findViewModel, which asks ViewModelProvider with the same owner
     * and class, gets this same instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get<TopicStateViewModel>()
    }
    private var flowId: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            setOnKeyListener { dialog, keyCode, event ->
                handleKeyEvent(dialog, keyCode, event)
            }
            window?.apply {
                setWindowAnimations(StyleRes.windowAnimation)
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setDimAmount(0.5f)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, 0)
        // show() assigns flowId before the fragment is added, so it is already set here; an empty
        // id leaves the view model's keyword unchanged.
        if (flowId.isNotEmpty()){
            viewModel.keyword = flowId
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFlowDataRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.track("WorkFlow-pageIn")
        binding.vPlaceholder.setThrottledClick {
            activity?.let { ctx ->
                if (navController.currentDestination?.id == ViewIds.h5) {
                    val map = viewModel.extras
                    // 如果值有值需要确认对话框前确认
                    while (map.isNotEmpty() && map.values.any { it.isNotEmpty() }) {
                        ConfirmDialog(ctx)
                            .setMessage("您输入的内容将会被清除，确定退出吗？")
                            .setCancelText("取消")
                            .setOnCancel(DismissDialogAction)
                            .setConfirmText("确定")
                            .setOnConfirm(DismissAndExitAction(this))
                            .show()
                        return@setThrottledClick
                    }
                }
            }
            exitFlow()
        }
        binding.vPlaceholder.apply {
            setLayoutParams(layoutParams.apply {
                // Phones get a placeholder 20% of the screen height, for example 2000 px tall
                // gives 400 px; on a pad the placeholder is collapsed to 0.
                height = if (ScreenUtils.isPad()) 0 else (ScreenUtils.getScreenHeight() * 0.2).toInt()
            })
        }
    }

    fun exitFlow() {
        EventTracker.track("WorkFlow-pageOut")
        dismiss()
    }

    private fun handleKeyEvent(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // Only the ACTION_DOWN of back is consumed, and the matching ACTION_UP returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            val navigateUp = navController.navigateUp()
            if (!navigateUp) {
                callback?.invoke(true)
                exitFlow()
            }
            return true
        }
        return false
    }

    companion object {

        fun show(fm: FragmentManager, defaultFlowId: String, callback: ((Boolean) -> Unit)?) {
            val frag = DataFlowDialog()
            frag.callback = callback
            frag.flowId = defaultFlowId
            frag.show(fm, "DataFlowDialog")
        }

        fun findDialog(activity: FragmentActivity?): DataFlowDialog? {
            return activity?.supportFragmentManager
                ?.findFragmentByTag("DataFlowDialog") as? DataFlowDialog
        }

        fun findViewModel(activity: FragmentActivity?): TopicStateViewModel? {
            return findDialog(activity)?.let {
                ViewModelProvider(it).get<TopicStateViewModel>()
            }
        }

    }
}
