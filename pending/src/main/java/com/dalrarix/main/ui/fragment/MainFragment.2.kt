/*
 * Runs the home screen: it binds the view model into the layout and wires click handlers for
 * login, notification permission, the knowledge-base, file and note tabs, voice search and the
 * camera. The search-quota tip is refreshed when the file tab is tapped, when SearchModeManager
 * reports a text change or submit, and whenever SearchQuotaManager's quota flow emits. The two
 * SearchModeManager listeners are added in initView and removed in onDestroyView, so each view
 * lifecycle registers and releases the same pair. Mowen authorization goes through
 * MowenAuthorizeHandler, and onResume asks it to refresh each time the fragment resumes.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.main.R

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.databinding.FragmentMainBinding
import com.dalrarix.main.ui.activity.CameraActivity
import com.dalrarix.main.ui.service.PptPlayerService
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.User
import com.dalrarix.network.params.SearchParams
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainFragment : BaseBindingFragment<FragmentMainBinding>() {

    private val viewModel: MainViewModel by viewModels()
    /**
     * Activity-scoped, so the Mowen authorization flag and web-bridge content written here are
     * seen by other fragments of the same activity.
     */
    private val _appViewModel: AppViewModel by activityViewModels()

    /**
     * Built at construction; activityProvider reads activity lazily, so it returns null while
     * detached. On success it reloads Mowen info and marks the shared view model authorized.
     * Bridge content is posted in the view's lifecycle scope, so the update is cancelled if the
     * view is destroyed first.
     */
    private val mowenHandler = MowenAuthorizeHandler(
        activityProvider = { activity },
        onAuthorized = { viewModel.fetchMowenInfo() ;_appViewModel.updateMowenAuthorized(true)},
        onMowenNoteWebBridge = {content -> viewLifecycleOwner.lifecycleScope.launch { _appViewModel.updateMowenNoteWebBridge(content) } }
    )

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // With a null binding this whole block of click wiring and view-model binding is skipped.
        binding?.let {
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel



            it.tvLogin.expandClickArea(10)
            it.tvLogin.setThrottledClick(event = "PageHome-Navigate2LoginByClickLoginButton") {
                LoginBottomSheetDialog.Launcher.start(requireActivity(), ToLoginSource.HOME_PAGE)
            }

            it.ivNotification.expandClickArea(10)
            it.ivNotification.setThrottledClick{
                EventTracker.track("HomePage-actionSetting-intoOpenPermission", mapOf("from" to "Home", "event_desc" to "点击消息通知进入开启通知权限弹窗"))
                // Callback handed to saveUserId: it shows NotificationPermissionDialog only when
                // checkNotification returns false, and the dialog's click runs the check again.
                val updateUserBlock:()->Unit = {
                    if (!CheckNotification.checkNotification(requireActivity())){
                        showDialog(NotificationPermissionDialog().apply {
                            onClick = {
                                CheckNotification.checkNotification(requireActivity())
                            }
                        })
                    }
                }
                // With a non-empty wxAppId the official-app dialog comes first and saving the user
                // id waits for its callback; otherwise saving starts at once. Both paths require a
                // logged-in user whose account is not being deleted.
                if (Mmkv.wxAppId.isNotEmpty()) {
                    EventTracker.track("HomePage-intoNotifyPage-intoOfficialAccountPage", mapOf("from" to "Home", "event_desc" to "进入消息通知详情页时，展示<关注官方应用二维码>页面"))
                    showDialog(NotOfficialAppDialog()) {
                        if (!AppState.isAccountDeleting.value && AppState.isLogin.value) {
                            viewLifecycleOwner.lifecycleScope.launch {
                                // The fragment's lifecycleScope is passed as lockScope, while the
                                // call itself runs in the view's scope.
                                userViewModel.saveUserId(lockScope = lifecycleScope, updateUserBlock = updateUserBlock)
                            }
                        }
                    }
                    EventTracker.track("HomePage-actionSetting-IntoMsgPage")
                    EventTracker.track("HomePage-intoNotifyPage-intoMsgPageAgain")
                } else {
                    EventTracker.track("notify_promptP_arouse")
                    if (!AppState.isAccountDeleting.value && AppState.isLogin.value) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            userViewModel.saveUserId(lockScope = lifecycleScope, updateUserBlock = updateUserBlock)
                        }
                    }
                }
            }

            // One throttled handler serves all three views and dispatches on the clicked view;
            // every click first tracks the function-choice event.
            setThrottledClickOnMultipleViews(
                it.ivKbSwitch,

                it.tabFile,
                it.tabNote,
            ) { view1 ->
                AppConst.trackAI4748("hp_clickChooseFunction")
                when (view1) {
                    it.ivKbSwitch -> {
                        EventTracker.track("PersonalPage-clickClickKBCardIntoKBListPag")
                        startEventActivity<KbListActivity>(EventTracker.EVENT_HOME_INTO_KBLIST)

                    }

                    it.tabFile -> {
                        switchCurrentUi(1)
                        refreshSearchQuota()
                        // The workflow list is refreshed only when no workflow value is saved and
                        // the cached recent list has no data; a null cache counts as empty because
                        // of the != true test. The activity starts without waiting for the
                        // refresh.
                        if (Mmkv.WORKFLOW_VALUE.isEmpty()) {
                            if (RecentWorkflowModel.getRecentWorkflow(Constant.RECENT_WORKFLOW_ALL)?.haveData() != true) {
                                AndroidUtils.runOnMainThread {
                                    RecentWorkflowModel.refreshWorkflowList(
                                        Constant.RECENT_WORKFLOW_ALL,
                                        RecentWorkflowSaver
                                    )
                                }
                            }
                        }
                        startEventActivity<WorkflowActivity>()
                    }

                    it.tabNote -> {
                        // Key 2 deselects the file tab, since switchCurrentUi selects it only for
                        // key 1.
                        switchCurrentUi(2)
                        EventTracker.track(
                            "PersonalPage-clickClickKBCardIntoKBListPage",
                            mapOf(
                                "mwfrom" to "intoMW"
                            )
                        )
                        //如果缺少授权，先授权
                        if(!mowenHandler.checkMowenInfo()){
                            // Returns from the click lambda only, so the Mowen activity is not
                            // started until authorization exists.
                            return@setThrottledClickOnMultipleViews
                        }
                        startEventActivity<MowenWebActivity>()
                    }
                }
            }

            //语音输入
            it.frMicrophone.setThrottledClick(throttleDelayTime = 500) {
                // When the check fails nothing else happens on this click.
                if (!AppConst.checkAndRequestRecordAudioPermission(requireContext())) return@setThrottledClick
                AppConst.trackAI4748("hp_clickVoice")
                saveSearchSourceRecord(STATISTICS_SOURCE_MIC)
                // A true first value opens the search dialog with the recognized text, and empty
                // text is ignored; a false first value tags the device model and starts a search
                // directly with the second value.
                recognizeSpeech(requireActivity()).launchAndCollectIn(viewLifecycleOwner) { result ->
                    if (result.first) {
                        if (result.second.isNotEmpty()) {
                            openSearchDialog(result.second)
                        }
                    } else {
                        SearchQuotaManager.setDeviceModel("homeMicrophone")
                        startSearch(result.second)
                    }
                }
            }

            //拍照
            it.ivCam.expandClickArea()
            it.ivCam.setThrottledClick {
                EventTracker.track("HomePage-clickCamera")
                CameraActivity.start(it.context)
            }
        }

        // Pushes the view model's common v4 params into the shared app view model so searches
        // started elsewhere use them.
        appViewModel.updateSearchV4QueryParams(viewModel.params.v4common)

        SearchModeManager.instance.addTextChangeListener(reloadTextChangeListener)
        SearchModeManager.instance.addTextSubmitListener(reloadTextSubmitListener)

        appViewModel.isLogin.collect(viewLifecycleOwner, LoginStateHandler(binding, fragment = this))
        appViewModel.loginUser.observe(viewLifecycleOwner, LoggedInUserHandler(fragment = this))

        binding.tvLogin.setVisible(!AppConst.isLogin())
        // User info is fetched only when no logged-in user is cached yet.
        if (appViewModel.loginUser.value == null) {
            viewModel.getUserInfo()
        }

        // The persisted playlist id is set before getMusicPlaylist so the load uses it.
        viewModel.playlistUuid = Mmkv.currPlayListId
        viewModel.getMusicPlaylist()




        // The emitted value is ignored; each emission just rebuilds the tip text.
        SearchQuotaManager.getSearchQuotaFlow.launchAndCollectIn(viewLifecycleOwner) {
            refreshSearchQuota()

        }

    }

    /**
     * Only itemKey 1 selects the file tab and shows its selected icon; 0, the default, and 2 both
     * deselect it.
     */
    private fun switchCurrentUi(itemKey:Int = 0,reLoad:Boolean = false){

        binding.tabFile.isSelected = itemKey == 1
        binding.ivTabFileIcon.setImageResource(if(itemKey == 1) R.drawable.main_tab_file_ic  else R.drawable.main_tab_file_unselected_ic)

    }

    override fun onResume() {
        super.onResume()
        mowenHandler.refreshMowenInfo()
    }

    override fun onDestroyView() {
        // Removing the listeners before the view goes away stops their binding updates from
        // running against a destroyed view.
        SearchModeManager.instance.removeTextChangeListener(reloadTextChangeListener)
        SearchModeManager.instance.removeTextSubmitListener(reloadTextSubmitListener)
        super.onDestroyView()
    }

    private fun refreshSearchQuota() {
        // The callback writes the tip built from the remaining count and the availability flag
        // into tvMainInputTips.
        SearchQuotaManager.refreshQuota { remain, isSearchAvailable ->
            binding.tvMainInputTips.text = SearchQuotaManager.getTips(remain, isSearchAvailable)
        }
    }

    /**
     * Kept as a property so the same lambda instance can be passed to the remove call; a new
     * lambda would not match. Both listeners ignore the text.
     */
    private val reloadTextChangeListener: (String) -> Unit = {
        getSearchStatus()
        refreshSearchQuota()
    }

    private val reloadTextSubmitListener: (String) -> Unit = {
        getSearchStatus()
        refreshSearchQuota()
    }


    private fun getSearchStatus(){
        viewLifecycleOwner.lifecycleScope.launch {
            // Reads the saved home search mode without saving it, then applies its icon and
            // selection to the file tab.
            getSavedSearchMode(stateSource = SOURCE_HOME, isSaveMode = false).apply {
                binding.tabFile.setSelected(iconId, isSelected)
            }
        }
    }

}
