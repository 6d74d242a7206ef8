/*
 * Shows a bottom-sheet list of custom skill templates taken from the app-wide AppViewModel, with a
 * blank first row for adding one, and sends taps on rows to the search, create, edit and delete
 * flows. The init block wires the adapter callbacks and window layout, and createFragment
 * subscribes to searchTemplateFlow so that each emission fills the adapter again. resultCallback
 * reports how the sheet ended: 0 after a search is sent, 1 for back or for returning unsent from
 * the search dialog, and 2 on cancel. Create, edit and delete only call AppViewModel, so the list
 * changes only when the flow emits.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.lifecycle.ScreenUtils
import app.res.ColorRes
import app.res.StringRes
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.adapter.CustomSkillAdapter
import com.dalrarix.main.databinding.DialogLanguageStyleBinding
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.network.model.CustomDataItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CustomSkillSettingDialog(
    activity: FragmentActivity,
    private val resultCallback: ((Int) -> Unit)?
) : BaseDialogFragment.DialogBuilder<CustomSkillSettingDialog>(activity){

    /**
     * Scoped to the activity, so the title and search text set in onSearch reach anything else in
     * that activity that reads MainViewModel; it is built lazily on first use.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(activity)[MainViewModel::class.java]
    }
    /**
     * Comes from the global store, so the template list and its queries are shared with the rest
     * of the app.
     */
    private val appViewModel: AppViewModel =
        AppGlobals.viewModelStore.get(AppViewModel::class.java)

    private val binding: DialogLanguageStyleBinding =
        DialogLanguageStyleBinding.inflate(LayoutInflater.from(activity))

    /**
     * Its callbacks are set in init and its data only in createFragment's flow collector.
     */
    private val adapter = CustomSkillAdapter()
    init {
        // The search dialog gets a copy of the tapped item, not the adapter's instance.
        adapter.onRootClick = {
            hide()
            val curData = it.copy()
            // Hides rather than dismisses so that onResult (closed unsent) can bring this list back
            // with showAgain(); onSearch ends the flow and dismisses instead.
            SendSearchDialog(activity, "", 6,
                keepCustomItem = true, initialCustomItem = curData,
                onResult = { lastText, item ->
                    showAgain()
                    resultCallback?.invoke(1)
                },
                onSearch = { result, pageTitle ->
                    dismiss()
                    resultCallback?.invoke(0)
                    viewModel.selectedTitle.value = pageTitle
                    activity.lifecycleScope.launch {
                        // Both values get the same result, and summaryEndFlag is set first, so
                        // searchTextLive observers see it already updated.
                        viewModel.summaryEndFlag.setValue(result)
                        viewModel.searchTextLive.setValue(result)
                    }
                }).createAndShow()
        }
        adapter.onAddClick = {
            if (LoginServiceProvider.isLogin()) {
                // When logged in the creation dialog opens at once, and saving re-queries the
                // templates to refresh this list.
                AddCustomSkillDialog(activity) { title, content ->
                    appViewModel.querySearchTemplate()
                }.createAndShow()
            } else {
                LoginUtil.ensureLogin(activity) { isSuccess, user ->
                    if (isSuccess) {
                        activity.lifecycleScope.launch {
                            // After a successful login it waits 300 ms before opening the creation
                            // dialog; a failed login opens nothing.
                            delay(300)
                            AddCustomSkillDialog(activity) { title, content ->
                                appViewModel.querySearchTemplate()
                            }.createAndShow()
                        }
                    }
                }
            }
        }
        adapter.onIconClick = {
            showDeleteConfirm(it)
        }
        adapter.onEditClick = {
            AddCustomSkillDialog(activity, it) { title, content ->
                appViewModel.querySearchTemplate()
            }.createAndShow()
        }
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        // Height is 60% of the screen, e.g. 2000 px gives 1200 px.
        setHeight((ScreenUtils.getScreenHeight() * 0.6).toInt())
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        // Acts only on the back key's ACTION_DOWN and returns true to consume it, reporting 1
        // before dismissing.
        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                resultCallback?.invoke(1)
                dialog.dismiss()
                true
            } else {
                false
            }
        }

        binding.tvTitle.text = "自定义技能"

        binding.ivBack.setThrottledClick {
            resultCallback?.invoke(1)
            dismiss()
        }
        binding.rvTopic.layoutManager = LinearLayoutManager(activity)
        binding.rvTopic.adapter = adapter
    }

    private fun showDeleteConfirm(item: CustomDataItem) {
        // On confirm, the template is deleted by its id, and then this prompt is closed.
        ConfirmDialog(activity)
            .setTitle(AndroidUtils.getString(StringRes.deleteConfirmTitle))
            .setMessage("")
            .setConfirmColor(AndroidUtils.getColor2(ColorRes.confirmButton))
            .setOnConfirm { dialog ->
                appViewModel.deleteCustomSearchTemplate(item.id)
                dialog?.dismiss()
            }
            .setOnCancel { it?.dismiss() }
            .createAndShow()
    }

    override fun createFragment(): BaseDialogFragment {
        return super.createFragment().apply {
            // Cancel reports 2, unlike back or the back icon, which report 1.
            setOnCancelListener {
                resultCallback?.invoke(2)
            }
            // Collected in the fragment's lifecycleScope, so updates stop when the fragment is
            // destroyed.
            appViewModel.searchTemplateFlow
                .onEach {
                    // A null customized list becomes empty, leaving only the add row.
                    val list = (it.customized ?: emptyList()).toMutableList()
                    // Leading placeholder entry for the "add" row
                    list.add(0, CustomDataItem("", "", "", ""))
                    adapter.setData(list)
                }
                .launchIn(lifecycleScope)
        }
    }
}
