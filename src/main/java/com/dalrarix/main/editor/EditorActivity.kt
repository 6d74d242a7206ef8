package com.dalrarix.main.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.ActivityEditorBinding
import com.dalrarix.main.editor.vmodel.EditorToolbarViewModel
import com.dalrarix.main.editor.vmodel.KeyboardViewModel
import com.dalrarix.main.editor.vmodel.TitleViewModel
import config.UrlConfig

/**
 * The article editor: the editor web page (at the editor host, for one article, read-only or
 * not) in an EasyInteractWebView, with the control bar's toolbar, title and keyboard state.
 */
class EditorActivity : BaseMvvmActivity<ActivityEditorBinding, EditorViewModel>() {

    val editorJsViewModel: EditorToolbarViewModel by lazy { ViewModelProvider(this)[EditorToolbarViewModel::class.java] }
    val controlBarViewModel: TitleViewModel by lazy { ViewModelProvider(this)[TitleViewModel::class.java] }
    val keyboardViewModel: KeyboardViewModel by lazy { ViewModelProvider(this)[KeyboardViewModel::class.java] }

    private val articleId by lazy { intent.getStringExtra("articleId").orEmpty() }
    private val isReadOnly by lazy { intent.getBooleanExtra("isReadOnly", false) }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivLeftIcon.setThrottledClick { finish() }
        mBinding.controlBar.setEditorActivityProvider { this }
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
