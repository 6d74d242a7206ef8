/*
 * Full-screen dialog that renders the search view model's question content in a markdown web view
 * and hands tapped links to the caller instead of navigating. The view model and link callback are
 * set on the instance by the companion's show before it is attached, and are not put into
 * arguments, so each use of them is null-guarded. Once the view exists, content comes from
 * questionFlow, and after every page finish the first replayed value is reloaded. Any loadingFlow
 * emission hides the title, and a true searchingLiveData value closes the dialog.
 */
package com.dalrarix.main.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.FragmentGenerateTableBinding
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.main.viewmodel.SearchViewModel
import kotlinx.coroutines.launch

class GenerateTableFragment : DialogFragment() {
    private lateinit var binding: FragmentGenerateTableBinding

    private var viewModel: SearchViewModel? = null
    private var urlClickListener: ((String) -> Unit)? = null

    companion object {
        /**
         * The fields are set on the new instance before the show call, so onViewCreated can read
         * them on first display.
         */
        fun show(fm: FragmentManager, vm: SearchViewModel, onUrlClick: (String) -> Unit) {
            GenerateTableFragment().apply {
                viewModel = vm
                urlClickListener = onUrlClick
            }.show(fm, "GenerateTableFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // No frame plus the match-parent window layout in onStart make the dialog cover the whole
        // screen.
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGenerateTableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog is created before onStart, so its window exists here.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            ivBack.setThrottledClick { dismiss() }

            mvTable.webViewClient = object: WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The replay cache holds the last value questionFlow emitted; if it is empty,
                    // or the view model is null, an empty string is loaded.
                    val content = viewModel?.questionFlow?.replayCache?.getOrNull(0) ?: ""
                    binding.mvTable.loadContent(content, false, true)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    request?.let { urlClickListener?.invoke(it.url.toString()) }
                    // Returning true stops the WebView from loading the link itself; the URL goes
                    // only to the caller's callback.
                    return true
                }
            }
            mvTable.setBackgroundColor(Color.TRANSPARENT)
            mvTable.addStyleSheet(MarkdownCss(fontSize = 14))
            // The options map passes only shouldAddExtraOptions set to "false" to the markdown
            // view.
            mvTable.setOptions(mutableMapOf<String, String>().apply { put("shouldAddExtraOptions", "false") })

            viewModel?.apply {
                // Both collectors use the fragment's lifecycleScope, so they keep running until
                // the fragment itself is destroyed, not just its view.
                lifecycleScope.launch {
                    questionFlow.collect { content ->
                        mvTable.loadContent(content, false, true)
                    }
                }
                lifecycleScope.launch {
                    loadingFlow.collect {
                        // The emitted value is ignored; every emission hides the title.
                        tvTitle.hide()
                    }
                }
                searchingLiveData.observe(viewLifecycleOwner) {
                    if (it) {
                        dismiss()
                    }
                }
            }
        }
    }

}
