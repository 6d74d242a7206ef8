package com.dalrarix.main.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import bi.ImagePicker
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.generateUuid
import com.dalrarix.main.databinding.ActivityEditorBinding
import com.dalrarix.main.editor.easyinteract.PublicWebMessageHelper
import com.dalrarix.main.editor.utils.PermissionRequester
import com.dalrarix.main.editor.utils.keyboard.attachKeyboardListener
import com.dalrarix.main.editor.vmodel.EditorToolbarViewModel
import com.dalrarix.main.editor.vmodel.KeyboardViewModel
import com.dalrarix.main.editor.vmodel.TitleViewModel
import com.dalrarix.main.ui.activity.WebViewActivity
import config.UrlConfig
import kotlinx.coroutines.launch

/**
 * The article editor: the editor web page (at the editor host, for one article, read-only or
 * not) in an EasyInteractWebView, with the control bar's toolbar, title and keyboard state.
 */
class EditorActivity : BaseMvvmActivity<ActivityEditorBinding, EditorViewModel>() {

    val editorJsViewModel: EditorToolbarViewModel by lazy { ViewModelProvider(this)[EditorToolbarViewModel::class.java] }
    val controlBarViewModel: TitleViewModel by lazy { ViewModelProvider(this)[TitleViewModel::class.java] }
    val keyboardViewModel: KeyboardViewModel by lazy { ViewModelProvider(this)[KeyboardViewModel::class.java] }

    /** Album and camera pictures for the insert panel (launchers registered at construction). */
    val imagePicker = ImagePicker(this)
    val permissionUtil = PermissionRequester(this)

    /** Reloads the editor page when the cover screen returns, whatever its result. */
    val coverResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        mBinding.editor.reload()
    }

    private val articleId by lazy { intent.getStringExtra("articleId").orEmpty() }
    private val isReadOnly by lazy { intent.getBooleanExtra("isReadOnly", false) }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivLeftIcon.setThrottledClick { finish() }
        // The page's messages are published on the editor's own channel, named by its tag, then
        // handled by the helper (requests, storage, loading, cover) and both view models.
        mBinding.editor.tag = generateUuid()
        mBinding.editor.setOnMessageHandler { msg ->
            PublicWebMessageHelper.postMessageToWebView(mBinding.editor, msg)
            PublicWebMessageHelper.dispatchMessage(this, msg.type, msg.value, msg.id)
            mViewModel.bindWebMessage(mBinding.editor, msg.type, msg.value, msg.id)
            editorJsViewModel.onJsMessage(mBinding.editor, msg.type, msg.value, msg.id)
        }
        mBinding.controlBar.setEditorActivityProvider { this }
        attachKeyboardListener()
        keyboardViewModel.observeKeyboard()
        lifecycleScope.launch {
            mViewModel.urlEventsFlow.collect { WebViewActivity.start(this@EditorActivity, it, "") }
        }
    }

    /** Leaves input mode (keyboard down) before another screen takes over the article. */
    fun stopEdit() {
        PublicWebMessageHelper.closeInputMode(this)
    }

    override fun initData() {
        mBinding.editor.loadUrl(
            "${UrlConfig.host("editor.example")}/?articleId=$articleId&readonly=$isReadOnly"
        )
    }

    companion object {
        fun start(context: Context, articleId: String, isReadOnly: Boolean = false) {
            context.startActivity(Intent(context, EditorActivity::class.java).apply {
                putExtra("articleId", articleId)
                putExtra("isReadOnly", isReadOnly)
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }

        fun open(context: Context, article: String, isReadonly: Boolean = false) =
            start(context, article, isReadonly)
    }
}
