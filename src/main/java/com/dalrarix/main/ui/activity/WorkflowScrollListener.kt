/*
 * Like HeadingScrollListener, but for workflow pages: on the first global layout it works out the
 * scroll offset inside the Markdown view, asks the page which summary or h1–h6 element lies at it,
 * and publishes the text to the main view model before unregistering. Once the first fa-container
 * element has been scrolled past, a fixed label is returned instead.
 */
package com.dalrarix.main.ui.activity

import android.view.ViewTreeObserver
import br.tiagohm.markdownview.MarkdownView
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.viewmodel.MainViewModel
import log.LogUtil

class WorkflowScrollListener(
    private val activity: SearchResultActivity,
    private val markdownView: MarkdownView,
    private val titleHeight: Int,
    private val observedView: MarkdownView,
) : ViewTreeObserver.OnGlobalLayoutListener
{
    companion object {
        /**
         * A null script result arrives as the text null and is ignored; a string such as "Step 1"
         * is unquoted to Step 1.
         */
        internal fun handleHeadingResult(activity: SearchResultActivity, result: String?) {
            result?.takeIf { it != "null" }?.let {
                val cleanedResult = it.removeSurrounding("\"")
                (activity.mViewModel as MainViewModel).answerLive().value = cleanedResult
            }
        }
    }

    override fun onGlobalLayout() {
        val scrollIndex = activity.mBinding.ntdScroll.scrollY - markdownView.y.toInt() - titleHeight - 46f.dp()


        // With no fa-container its top is Infinity, so only the heading scan runs; the scan keeps
        // the last element at or above the offset, else the first.
        val js = """
    (function() {
        var h2Tags = document.querySelectorAll('summary, h1, h2, h3, h4, h5, h6');
        var lastH2 = null;
        var faContainers = document.getElementsByClassName('fa-container');
        var faContainerTop = faContainers.length > 0 ? faContainers[0].getBoundingClientRect().top + window.scrollY : Infinity;
        if(faContainerTop <= ${AndroidUtils.pxToDp(scrollIndex)}){
        return "最终回答"
        }else{
         for (var i = 0; i < h2Tags.length; i++) {
            var h2Top = h2Tags[i].getBoundingClientRect().top + window.scrollY;
            if (h2Top <= ${AndroidUtils.pxToDp(scrollIndex)}) {
                lastH2 = h2Tags[i].innerText; // 记录最后一个符合条件的 h2 标签
            }
        }
        
        if (lastH2 === null && h2Tags.length > 0) {
            lastH2 = h2Tags[0].innerText; // 如果没有找到符合条件的，返回第一个 h2 标签
        }
        
        return lastH2; // 返回最后一个符合条件的 h2 标签，或者第一个 h2 标签
        }
       
    })();
""".trimIndent()

        markdownView.evaluateJavascript(js){handleHeadingResult(activity, it)}.apply {
            LogUtil.debug("viewTreeObserver scorllWorkFlowIndexFragment: markdownView.height: ${markdownView.height} markdownView.y: ${markdownView.y}  scrollIndex:$scrollIndex")
        }
        // 移除监听器，防止多次调用
        observedView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
