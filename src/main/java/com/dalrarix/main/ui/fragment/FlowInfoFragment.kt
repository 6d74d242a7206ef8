/*
 * Shows one workflow item passed in the "sub_item" argument, with its name as the title, its
 * formatted cost and its prompt rendered as Markdown. The login button records a click event and
 * navigates to ViewIds.flowInfo with the same item. Back returns through the navigation stack, and
 * close exits the enclosing DataFlowDialog.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.res.StringRes
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.ViewIds
import com.dalrarix.main.databinding.FragmentFlowInfoBinding
import com.dalrarix.main.ui.dialog.DataFlowDialog
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.SearchParams

class FlowInfoFragment : BaseBindingFragment<FragmentFlowInfoBinding>() {

    companion object

    private fun dismissFlowDialog() {
        DataFlowDialog.findDialog(activity)?.exitFlow()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // A missing or absent argument leaves subItem null, and every use below tolerates null.
        val subItem = arguments?.getSerializable("sub_item") as SearchParams.SubItem?
        binding?.run {
            btnLogin.setThrottledClick {
                EventTracker.track(
                    "WorkFlow-clickUse",
                    mapOf("id" to subItem?.id, "name" to subItem?.name)
                )
                findNavController().navigate(
                    ViewIds.flowInfo, bundleOf("sub_item" to subItem)
                )
            }
            tvTitle.text = subItem?.name
            // A null cost is replaced before formatting, so the format call never gets null.
            tvCost.text = AndroidUtils.getString(StringRes.costFormat, subItem?.cost ?: "")
            markdownView.setCss(MarkdownCss())
            markdownView.setMarkdown(subItem?.prompt)
            ivBack.setThrottledClick {
                // popBackStack returns false when there is nothing to pop, meaning this is the
                // first destination, so the dialog itself is exited instead.
                if (!findNavController().popBackStack()) {
                    dismissFlowDialog()
                }
            }
            ivClose.setThrottledClick {
                dismissFlowDialog()
            }
        }
    }

}
