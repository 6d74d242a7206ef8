/*
 * Shows a full-screen dialog fragment with two choice buttons: one reports onConfirm(false) and
 * the other onConfirm(true). The close button and the back key instead call onCancel and dismiss
 * at once. onCreate sets the theme, onCreateDialog installs the back-key handler, onCreateView
 * inflates the binding, and onViewCreated wires the views. If no pptSettingData exists,
 * onViewCreated dismisses immediately. onStart stretches the window to fill the screen.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.databinding.DialogPptStyleConfirmBinding
import com.dalrarix.main.utils.SilentFontLoader
import kotlinx.coroutines.launch
import shape.ShapeUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PptStyleConfirmDialog(
    private val onCancel: () -> Unit = {},
    private val onConfirm: (regenerate: Boolean) -> Unit = {},
) : DialogFragment(){

    private lateinit var binding: DialogPptStyleConfirmBinding
    private val appViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)

    // The coroutine runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
    // destroyed during the 500 ms wait. The isActive check skips dismiss in that case.
    private fun delayDismiss() = lifecycleScope.launch {
        delay(500)
        if (isActive) dismiss()
    }

    private fun onKeyBack(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // The back key is handled on ACTION_UP, so the matching ACTION_DOWN passes through
        // unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onCancel()
            dismiss()
            return true
        }
        return false
    }

    private fun applyNavigationBarInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The bottom padding equals the navigation bar inset; for example, a 48 px bar gives 48 px
        // of padding. The insets are returned unconsumed.
        val inserts = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.setPadding(0, 0, 0, inserts.bottom)
        return insets
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.setOnKeyListener { dialogInterface, keyCode, event ->
                onKeyBack(dialogInterface, keyCode, event)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_NoActionBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is a lateinit property assigned here. onViewCreated and the click handlers rely
        // on it already being set.
        binding = DialogPptStyleConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // 让对话框覆盖导航栏区域：设置宽高为MATCH_PARENT
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without settings data the dialog closes before any listener or style is applied.
        if (appViewModel.pptSettingData == null) {
            dismiss()
            return
        }
        // 给对话框内容添加底部padding，避免被导航栏遮挡
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            applyNavigationBarInsets(v, insets)
        }
        binding.tvUseOrigin.background = ShapeUtils.createShape(Color.parseColor("#191919"), 27.dp())
        binding.tvRegenerate.background = ShapeUtils.createShape(Color.parseColor("#191919"), 27.dp())
        // When the loader returns no typeface, the title keeps its default font.
        SilentFontLoader.getInstance().getTypeface(binding.root.context, "${UrlConfig.host("cdn.fonts.example")}/fonts/SourceHanSerifCN-Bold.otf")?.let {
            binding.tvTitle.typeface = it
        }

        binding.ivClose.setThrottledClick {
            onCancel()
            dismiss()
        }
        binding.tvUseOrigin.setThrottledClick {
            // Dismissal is only scheduled, so onConfirm runs at once while the dialog stays
            // visible for another 500 ms.
            delayDismiss()
            onConfirm(false)
        }
        binding.tvRegenerate.setThrottledClick {
            delayDismiss()
            onConfirm(true)
        }
    }
}
