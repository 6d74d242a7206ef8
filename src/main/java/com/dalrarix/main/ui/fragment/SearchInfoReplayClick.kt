/*
 * Restarts deep-think research when replay is tapped. It reloads the think web view in replay
 * mode, opens the console dialog for the current page, sets the loading state and launches the
 * progress loop as the fragment's stream job. It then marks the search as submitting and removes
 * the blur or overlay that `SearchInfoApplyBlur` added. Last, it posts the current page to
 * `replayPage` after a 300 ms delay.
 */
package com.dalrarix.main.ui.fragment

import config.UrlConfig
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.ext.hide
import com.dalrarix.main.databinding.ViewSearchInfoBinding
import com.dalrarix.main.ui.dialog.DeepThinkConsoleDialog
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class SearchInfoReplayClick(
    private val binding: ViewSearchInfoBinding,
    private val fragment: SearchInfoFragment,
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(p1: View) {
        onReplayClick(p1)
    }
    fun onReplayClick(view: View) = with(fragment) {
        // Inside `with(fragment)`, an unqualified `binding` would resolve to a fragment member of
        // that name if one is visible; the qualified receiver pins the constructor's binding.
        val binding = this@SearchInfoReplayClick.binding
        binding.flThink.thinkWebView.loadUrl("${UrlConfig.host("search.example")}/dagre-webview?replay=1&stopAlert=1")
        DeepThinkConsoleDialog.show(parentFragmentManager,currentPage)
        detailViewModel.setLoadingState(true)
        bindDeepThinkCard("Starting research", false)
        val streamJob = lifecycleScope.launch {
            with(SearchInfoThinkProgressLoop(fragment)) {
                run()
            }
        }
        // The loop checks `isActive`, so it advances the progress bar every 6 s until this job is
        // cancelled or the lifecycle scope ends.
        setStreamJob(streamJob)
        with(binding) {
            flThink.llCollapse.isClickable = true
        }
        searchViewModel.updateStatusViews()
        searchViewModel.setSubmitting(true)
        binding.tvReplay.hide()
        // This mirrors the API split in `SearchInfoApplyBlur`: newer devices clear the render
        // effect, and older ones hide the overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            binding.flThink.root.setRenderEffect(null)
        } else {
            binding.ivBlur.hide()
        }
        // This is a separate coroutine, so the 300 ms wait does not block the progress loop or the
        // rest of this method.
        lifecycleScope.launch {
            with(SearchInfoDelayedIndexPost(fragment)) {
                run()
            }
        }
    }

}
