/*
 * Hosts a navigation graph inside a bottom dialog for choosing a scholar filter value, and
 * enterType decides where the choice goes. onCreate reads enterType and initialValue from the
 * arguments, and the two factory functions also set them directly. onViewCreated picks the
 * starting selectedValue and posts the graph setup. applyConfig resolves a config to a value;
 * enterType -1 reports that value through onItemSelected, and other types store it and close. The
 * back key pops the inner graph first and dismisses only when nothing is left to pop.
 */
package com.dalrarix.main.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.R
import com.dalrarix.main.databinding.DialogScholarFilterBinding
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.network.model.ScholarFilterConfig
import kotlin.math.min
import app.lifecycle.ScreenUtils

class ScholarFilterDialog : DialogFragment() {

    /**
     * Scoped to the activity, so scholarSource written here is shared with the activity's other
     * users of MainViewModel.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }
    /**
     * Resolved lazily from the container view, so it must not be read before onCreateView assigns
     * binding.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(binding.fcvScholarFilter)
    }
    private lateinit var binding: DialogScholarFilterBinding

    /**
     * -1 means pick once and report. 0 and 3 start from AppPreferences.language, and other values
     * start from viewModel.scholarSource. In applyConfig, 2 skips saving the language.
     */
    private var enterType: Int = 0
    /**
     * Set only by show; it receives true when the user backs out and false after applyConfig
     * applies a value.
     */
    private var onBackCallback: ((backNormal: Boolean) -> Unit)? = null
    private var onItemSelected: ((String) -> Unit)? = null
    var selectedValue: String? = "all"
        private set
    private var initialValue: String = "all"  // 用于保存初始值

    // 统一的关闭对话框处理方法
    internal fun dismissWithResult(result: Boolean = true) {
        // dismiss is requested before the callback runs.
        dismiss()
        onBackCallback?.invoke(result)
    }

    private val onKey = DialogInterface.OnKeyListener { _, keyCode, event ->
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                when (event.action) {
                    KeyEvent.ACTION_DOWN -> {
                        // Only ACTION_DOWN is handled, and it is consumed. When the inner graph
                        // has no page to pop, the dialog closes with result true; other actions
                        // return false.
                        if (!navController.navigateUp()) {
                            dismissWithResult()
                        }
                        true
                    }

                    else -> false
                }
            }

            else -> false
        }
    }

    private fun navigateToFilterPage() {
        // Replaces the graph on each call and passes the current selectedValue and enterType as
        // start arguments, with an empty configId.
        navController.setGraph(
            navController.navInflater.inflate(R.xml.scholar_filter),
            bundleOf(
                "configId" to "",
                "value" to selectedValue,
                "enterType" to enterType
            )
        )
    }

    // 提取配置应用逻辑；自身无值时取第一个子项
    fun applyConfig(config: ScholarFilterConfig) {
        // Example: a config with a null configValue and children [A, B] resolves to A. Nothing
        // happens if children is null or empty, or if the resolved item has no value.
        val resultConfig = (if (config.configValue == null) config.children?.getOrNull(0) else config) ?: return
        val configValue = resultConfig.configValue ?: return

        when (enterType) {
            -1 -> {
                // -1 表示选择一次，选中后把结果回调
                selectedValue = configValue
                // This path does not dismiss, so the dialog stays open after reporting.
                onItemSelected?.invoke(configValue)
            }

            else -> {
                // 其他类型修改选中的数据源值
                if (enterType != 2) AppPreferences.setLanguage(configValue)
                viewModel.scholarSource = configValue
                // false tells onBackCallback that a value was applied, not that the user backed
                // out.
                dismissWithResult(false)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            setCanceledOnTouchOutside(true)
            setOnKeyListener(onKey)
            window?.apply {
                setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
                setGravity(Gravity.BOTTOM)
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setDimAmount(0.5f)
            }
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments survive recreation, but the callbacks set by the factories do not and are null
        // afterwards.
        arguments?.let {
            enterType = it.getInt("enterType", enterType)
            initialValue = it.getString("initialValue") ?: initialValue
        }
        setStyle(DialogFragment.STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogScholarFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.apply {
            // The height is 75% of the screen width, capped at 694 dp. For example, a 1080 px wide
            // screen gives 810 px; at density 3 the cap is 2082 px, so 810 px is used.
            val height = (ScreenUtils.getScreenWidth() * 0.75f).toInt()
            val maxHeight = 694.dp()
            val targetHeight = min(height, maxHeight)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                targetHeight
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedValue = when (enterType) {
            -1 -> initialValue
            0, 3 -> AppPreferences.language
            else -> viewModel.scholarSource
        }
        // Deferred through the view's message queue, so the graph is set after view creation
        // returns.
        view.post { navigateToFilterPage() }
    }

    companion object {
        /**
         * Used for one-time picks. The callback is kept only in memory, while enterType and
         * initialValue also go into the arguments.
         */
        fun newInstance(enterType: Int, initialValue: String, onItemClick: (String) -> Unit): ScholarFilterDialog {
            return ScholarFilterDialog().apply {
                this.enterType = enterType
                this.initialValue = initialValue
                this.onItemSelected = onItemClick
                arguments = bundleOf("enterType" to enterType, "initialValue" to initialValue)
            }
        }

        /**
         * No initialValue is put into the arguments, so onCreate keeps the default "all".
         */
        fun show(fm: FragmentManager, enterType: Int, onBackCallback: (backNormal: Boolean) -> Unit) {
            ScholarFilterDialog().apply {
                this.enterType = enterType
                this.onBackCallback = onBackCallback
                arguments = bundleOf("enterType" to enterType)
                show(fm, "ScholarFilterDialog")
            }
        }
    }

}
