/*
 * Shows one level of a hierarchical scholar filter list inside a navigation host that sits in
 * ScholarFilterDialog. The configId, value and enterType arguments pick the level: an empty
 * configId lists the top-level configs from scholarFilterFlow, otherwise the children of the
 * matching config are listed. Tapping an item applies it to the dialog, while tapping a sub-item
 * navigates to another instance of this fragment for that config. An enterType of -1 gives a
 * compact layout with a smaller title and a divider, and makes each applied choice pop back one
 * level.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.ViewIds
import com.dalrarix.main.adapter.ScholarFilterAdapter
import com.dalrarix.main.databinding.FragmentScholarFilterBinding
import com.dalrarix.main.ui.dialog.ScholarFilterDialog

class ScholarFilterFragment : BaseBindingFragment<FragmentScholarFilterBinding>() {

    // The filter dialog is the grandparent of this fragment
    private val parentFilterDialog: ScholarFilterDialog?
        get() = parentFragment?.parentFragment as? ScholarFilterDialog
    /**
     * Fetched from the global store at construction rather than from this fragment's owners.
     */
    private val appViewModel: AppViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)
    private val adapter = ScholarFilterAdapter()
    private var configId: String = ""
    private var selectedValue: String = ""
    /**
     * -1 selects compact mode; any other value, 0 by default, uses the full title layout.
     */
    private var enterType: Int = 0

    init {
        // Callbacks are set at construction but read enterType at click time, after initView has
        // filled it in. In compact mode a failed navigateUp means there is no level to pop, so the
        // list re-highlights the dialog's value, falling back to "all".
        adapter.onItemClick = { config ->
            parentFilterDialog?.applyConfig(config)

            if (enterType == -1 && !findNavController().navigateUp()) {
                adapter.setSelectedValue(parentFilterDialog?.selectedValue ?: "all")
            }
        }

        // Forwards this screen's selectedValue, not the clicked config's value, so the child level
        // keeps the same highlight and mode.
        adapter.onSubItemClick = { config ->
            findNavController().navigate(ViewIds.scholarFilterFragment, bundleOf(
                "configId" to config.id,
                "value" to selectedValue,
                "enterType" to enterType,
            ))
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        configId = arguments?.getString("configId") ?: ""
        selectedValue = arguments?.getString("value") ?: ""
        // A missing key or null arguments both give 0.
        enterType = arguments?.getInt("enterType") ?: 0
        adapter.setSelectedValue(selectedValue)
        var configList = appViewModel.scholarFilterFlow.value
        val binding = binding

        if (binding != null) {
            binding.ivBack.setThrottledClick {
                // Back pops one level; at the root it closes the dialog with its result instead.
                if (!findNavController().navigateUp()) {
                    parentFilterDialog?.dismissWithResult()
                }
            }

            // The title is hidden only at the compact top level, where enterType is -1 and
            // configId is empty.
            binding.flTitle.setVisible(enterType != -1 || configId.isNotEmpty())
            binding.vDivider.setVisible(enterType == -1)

            binding.flTitle.updateLayoutParams<ViewGroup.LayoutParams> {
                if (enterType == -1) {
                    height = 40.dp()
                } else {
                    height = 56.dp()
                }
            }

            TextViewCompat.setTextAppearance(
                /* textView = */ binding.tvTitle,
                /* resId = */ if (enterType == -1) com.dalrarix.main.R.style.ScholarFilterTitleSmall else com.dalrarix.main.R.style.ScholarFilterTitleLarge
            )

            // An id with no matching config leaves the title empty.
            binding.tvTitle.text =
                if (configId.isNotEmpty()) configList.find { it.id == configId }?.configLabel ?: ""
                else AndroidUtils.getString(com.dalrarix.main.R.string.scholar_filter_title)

            binding.rvScholarConfig.adapter = adapter
            binding.rvScholarConfig.layoutManager = LinearLayoutManager(binding.rvScholarConfig.context)
            binding.rvScholarConfig.noItemAnimation()
        }

        if (configId.isNotEmpty()) {
            // An unknown id yields an empty list, which leaves the adapter without data.
            configList = configList.find { it.id == configId }?.children ?: listOf()
        }

        // A config is marked selected when its own value or any direct child's value equals
        // selectedValue; for "x" held by a child of config A, A is marked.
        configList.forEach { config ->
            config.isSelect = config.configValue == selectedValue
                        || config.children?.any { it.configValue == selectedValue } == true
        }

        if (configList.isNotEmpty())
            adapter.setData(configList)
    }

    override fun onResume() {
        super.onResume()
        // In compact mode the highlight is reset from the dialog's current value each time the
        // screen resumes.
        if (enterType == -1) {
            parentFilterDialog?.selectedValue?.let {
                adapter.setSelectedValue(it)
            }
        }
    }
}
