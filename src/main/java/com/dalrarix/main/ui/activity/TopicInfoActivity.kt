/*
 * Shows one topic's page: a cover image, a header with title, author and description, a password
 * gate, and two tabs (search records and knowledge files) with a bottom menu that acts on the
 * selected files. Data arrives in two steps. initView reads the TopicResp extra and shows what it
 * carries at once. initData then collects TopicViewModel flows, and each subjectData emission runs
 * bindSubjectData, which overwrites permission, counts, header and cover. Selection flows drive
 * updateBottomMenu, and operation results trigger reloads through the view model.
 * TopicHelper.shareKey is process-wide state, set from the intent in initView and cleared in
 * onDestroy.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.app.ActivityOptions
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.dialog.EditDialog
import com.dalrarix.common.dialog.DialogType
import com.dalrarix.common.dialog.PermissionInterceptor
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.Md5Util
import com.dalrarix.common.utils.PermissionUtil
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.common.view.FragmentListAdapter
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.main.ui.activity.AppViewModelProvider
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.hide
import androidx.core.view.isVisible
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.drawables
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setTint
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.DpHelper
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AndroidUtils.getColor2
import com.dalrarix.framework.utils.AndroidUtils.getDrawable2
import com.dalrarix.framework.utils.AndroidUtils.getString
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.LayoutIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.ViewIds
import com.dalrarix.main.bean.TopicFolder
import com.dalrarix.main.databinding.ActivityTopicInfoBinding
import com.dalrarix.main.ui.dialog.HomeModeSettingDialog
import com.dalrarix.main.ui.dialog.TopicEditMoreDialog
import com.dalrarix.main.ui.dialog.TopicFileDialog
import com.dalrarix.main.ui.dialog.TopicManageDialog
import com.dalrarix.main.ui.fragment.KnowledgeBaseV2Fragment
import com.dalrarix.main.ui.fragment.TopicSearchFragment
import com.dalrarix.main.utils.FileDownloadUtils
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.FileOpType
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.DEFAULT_NEW_MODELS
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.Image
import com.dalrarix.network.params.SubjectData
import com.dalrarix.network.params.TopicResp
import com.dalrarix.network.params.VerifyPasswordReq
import com.dalrarix.view.ExpandAnimationView
import coroutine.launchSafely
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.res.ColorRes
import app.res.StringRes
import app.session.SessionManager
import state.TopicPageState
import toast.ToastUtils
import com.hjq.permissions.XXPermissions
import app.lifecycle.ScreenUtils

class TopicInfoActivity : BaseMvvmActivity<ActivityTopicInfoBinding, TopicViewModel>() {

    /**
     * Topic passed in the "data" extra; it is null when the extra is missing or of another type,
     * and every later use falls back to an empty id or a default.
     */
    var topicResp: TopicResp? = null
    @get:JvmName("subjectDataField")
    var subjectData: SubjectData? = null
    /**
     * Guards showLoginTips so the banner animates in only once until hideLoginBanner resets the
     * flag at the end of its fade.
     */
    var loginBannerShown = false

    // 登录提示条自动隐藏的协程
    var bannerJob: Job? = null
    /**
     * Mirrors the selected tab (0 = search records, 1 = knowledge files); it is read when tvCreate
     * visibility and the more-dialog arguments are decided.
     */
    var currentTabPosition = 0

    private val appViewModel: AppViewModel by lazy {
        AppViewModelProvider()
    }
    /**
     * Filled in initView in tab order; its size drives the tab custom-view loop, and index i must
     * line up with tabIcons[i].
     */
    var tabTitles = ArrayList<String>()
    var tabIcons = ArrayList<Drawable?>()

    /**
     * Folder chain handed to the knowledge fragment and the copy/move dialog; it starts with a
     * root entry, and initView appends the topic's own root folder.
     */
    val folders = mutableListOf(
        TopicFolder(AndroidUtils.getString(StringRes.root_folder), isRoot = true)
    )

    val searchLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }

    /**
     * When the cover editor returns, the file list is reloaded whatever the result code is.
     */
    val coverLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        mViewModel.loadFiles()
    }

    /**
     * Cancels the pending auto-hide job first so it cannot fire a second fade, then fades the
     * banner to alpha 0 over `duration` ms and hides it only when the animation ends.
     */
    private fun hideLoginBanner(duration: Long = 500L) {
        bannerJob?.cancel()
        mBinding.clLoginBanner.animate().alpha(0f).setDuration(duration)
            .setInterpolator(LinearInterpolator()).withEndAction {
                mBinding.clLoginBanner.hide()
                loginBannerShown = false
            }.start()
    }

    /**
     * 更新顶部主题信息
     */
    fun bindTopicHeader(
        title: String?,
        author: String?,
        description: String?
    ): ActivityTopicInfoBinding = mBinding.apply {
        // The big title comes from mViewModel.query, which initView sets from the topic name; the
        // `title` argument is only used for the name/author line.
        tvTitle.text = mViewModel.query
        setNameAndAuthor(title, author)
        // The description is reassigned only when the text differs, so repeated emissions of the
        // same data do not force a re-layout; the requestLayout is posted through a coroutine so
        // it runs after the text change.
        if (tvDescription.text != description) {
            tvDescription.text = description
            lifecycleScope.launchSafely {
                tvDescription.requestLayout()
            }
        }
        tvDescription.isVisible = !description.isNullOrEmpty()

        // 可编辑且描述为空时才显示添加主题描述的按钮
        llAddDesc.isVisible =
            description != null && description.isEmpty() && mViewModel.permissionType == 2
        // The op row is visible only while at least one of its two buttons is, so this line must
        // run after both visibilities are set.
        llOpContainer.isVisible = llAddCover.isVisible || llAddDesc.isVisible

        tvPwTitle.text = mViewModel.query
        // Author line of the password screen; a null author shows as "by null" here, unlike
        // setNameAndAuthor, which substitutes the anonymous label.
        tvPwAuthor.text = "by $author"
    }

    /**
     * 更新当前界面的 主题信息
     */
    fun bindSubjectData(data: SubjectData): ActivityTopicInfoBinding = mBinding.apply {
        // Permission is written to the view model before bindTopicHeader runs below, so the
        // header's add-description check already sees the server's permission type rather than the
        // one initView took from the intent.
        subjectData = data
        mViewModel.permissionType = data.permissionType
        mViewModel.setCanDownloadFile(data.canDownload)
        mViewModel.ownerId = data.ownerId
        tvCreate.isVisible = currentTabPosition == 0 && mViewModel.permissionType == 2

        // Tab 1's custom view holds the file count badge; the lookup yields nothing if the tab or
        // its custom view has not been created yet.
        tabLayout.getTabAt(1)?.view?.findViewById<TextView>(ViewIds.tv_count)
            ?.let { tv ->
                tv.text = data.knowledgeNum.toString()
            }
        mViewModel.questionNum = data.questionNum
        // 更新顶部信息标题 描述等
        bindTopicHeader(data.name, data.byUser, data.description)

        // Tapping anywhere on the root clears focus from the password field. The listener is
        // re-registered on every emission and replaces the previous one.
        rootView.setThrottledClick {
            etPassword.clearFocus()
        }

        // 显示封面
        nsvContainer.isVisible = data.hasCover

        // 判断是否显示编辑封面按钮
        tvChangeCover.isVisible = data.hasCover && data.permissionType == 2
        // Exactly one of change-cover and add-cover can show: change when a cover exists, add when
        // none does, and only for permission type 2.
        llAddCover.isVisible = !data.hasCover && data.permissionType == 2
        // Repeats the header rule from the server data. Here `isEmpty() == true` also treats a
        // null description as "no button".
        llAddDesc.isVisible = data.description?.isEmpty() == true && data.permissionType == 2
        llOpContainer.isVisible = llAddCover.isVisible || llAddDesc.isVisible

        llAddDesc.setThrottledClick {
            // Type 2 is passed straight to TopicManageDialog; the same value is used for the
            // add-description entry.
            showEditDialog(2)
        }

        // The callback receives the loaded bitmap, or null; onCoverBitmapLoaded handles both
        // cases.
        TopicHelper.loadCover(
            ivImage,
            data.mobileCoverUrl,
            data.mobileCoverId,
            data.thumbnailUrl
        ) { bitmap ->
            onCoverBitmapLoaded(data, bitmap)
        }
    }

    fun onCoverBitmapLoaded(
        data: SubjectData,
        bitmap: Bitmap?
    ): ActivityTopicInfoBinding = mBinding.apply {
        // 缓存是否有封面
        MmkvStore.put("topic_${topicResp?.id}_cover", bitmap != null)

        ivImage.setImageBitmap(bitmap)
        if (bitmap != null) {
            // Posted so the scroll view has been laid out with the new image before the scroll
            // offset is applied.
            nsvContainer.post {
                scrollToCoverPosition(
                    bitmap = bitmap,
                    binding = this,
                    data = data
                )
            }
        }
    }

    // 根据封面高度决定缩放方式，并滚动到封面设定的位置
    private fun scrollToCoverPosition(
        bitmap: Bitmap,
        binding: ActivityTopicInfoBinding,
        data: SubjectData
    ) {
        // Height the image takes when scaled to screen width. Example: a 540×1200 bitmap on a
        // 1080-wide screen gives 1080 / 540 × 1200 = 2400 px.
        val height = (ScreenUtils.getScreenWidth().toFloat() / bitmap.width * bitmap.height).toInt()
        // A cover at least one screen tall is fitted with adjusted bounds; a shorter one is
        // center-cropped to fill the view.
        val fitCenter = height >= ScreenUtils.getScreenHeight()
        binding.ivImage.adjustViewBounds = fitCenter
        binding.ivImage.scaleType =
            if (fitCenter) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        // Centres the stored cover position on screen. Continuing the example with screen height
        // 2340 and mobileCoverPosition 0.5: 2400 × 0.5 − 1170 = 30 px. A negative result is
        // clamped by the scroll view.
        binding.nsvContainer.scrollTo(
            0,
            (height * data.mobileCoverPosition - ScreenUtils.getScreenHeight() / 2).toInt()
        )
    }

    /**
     * Shows the name of the model matching the last saved mode in the model picker title.
     */
    fun updateModelTitle() {
        // Only models marked usable in topics are listed. Without a server config, or when none
        // is usable, DEFAULT_NEW_MODELS is used.
        val models = appViewModel.upgradeConfig?.extraParam?.newModels?.filter {
            it.canTopicUse == true
        }?.takeIf { it.isNotEmpty() } ?: DEFAULT_NEW_MODELS
        var index = models.indexOfFirst {
            it.value == AppPreferences.lastMode
        }
        // If the saved mode is not in the list, the first model's name is shown. For example, a
        // lastMode missing from three models gives indexOfFirst = −1, so index becomes 0.
        if (index == -1) {
            index = 0
        }
        mBinding.tvDpTitle.text = models[index].name
    }

    /**
     * Builds one download URL per selected file from the file id, with the file names in the same
     * order, so requestDownload can pair urls[i] with names[i].
     */
    private fun downloadSelectedFiles() {
        val urls = mViewModel.selectedFilesFlow.latestValue()?.map {
            "${UrlConfig.host("app.example")}/api/file/${it.id}/download"
        }
        lifecycleScope.launch {
            val names = mViewModel.selectedFilesFlow.latestValue()?.map { it.fileName } ?: emptyList()
            // An empty selection turns into two empty lists rather than null.
            requestDownload(urls ?: emptyList(), names)
        }
    }

    fun requestDownload(fileUrls: List<String>, fileNames: List<String>) {
        // Asks for the storage write permission through XXPermissions with the shared interceptor;
        // the download starts only if every requested permission was granted.
        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE").interceptor(PermissionInterceptor())
            .request { _, allGranted ->
                if (!allGranted) {
                    return@request
                }
                val count = mViewModel.selectedFilesFlow.latestValue()?.size
                // The loading text is the selected-file count followed by the localized suffix,
                // read at grant time rather than when the click happened.
                showLoading("$count${getString(StringRes.downloading_suffix)}")
                // The completion lambda closes the loading dialog and shows the success card,
                // which also clears the bottom menu.
                FileDownloadUtils.downloadFilesToDalrarix(fileUrls, fileNames) {
                    dismissLoading()
                    showDownloadSuccess()
                }
            }
    }

    fun getSubjectData(): SubjectData? {
        // Latest cached subjectData emission, or null before the first response or when it had no
        // data; callers bail out on null.
        return mViewModel.subjectData.replayCache.getOrNull(0)?.data
    }

    /**
     * Writes the bitmap as a new PNG entry under Pictures/SharedImages through MediaStore and
     * returns the content URI as a string.
     */
    fun saveImageToMediaStore(
        context: Context,
        bitmap: Bitmap
    ): String? {
        // The millisecond timestamp in the name keeps repeated saves from sharing one display
        // name.
        val filename = "shared_image_${System.currentTimeMillis()}.png"
        val mimeType = "image/png"
        val relativePath = "Pictures/SharedImages"

        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
        }

        val resolver = context.contentResolver
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        // insert returns null when the row cannot be created, and the method then returns null
        // without writing anything.
        val uri = resolver.insert(collection, values)
        uri?.let {
            // PNG is lossless, so the quality argument 100 has no effect on the output; the stream
            // is closed by `use` even if compress throws.
            resolver.openOutputStream(it)?.use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            return it.toString()
        }
        return null
    }

    /**
     * 跳转到搜索
     */
    fun toSearch(query: String?) {
        // Returns quietly when no current activity is available.
        val activity = currentActivity() ?: return
        // Tags the quota manager with "Topic" before the search opens.
        SearchQuotaManager.deviceModel = "Topic"
        // Opens search scoped to this topic: the topic id goes both into the base request's
        // language field and into Search.Topic, with knowledge_base as engine type. A null query
        // becomes an empty string.
        MainServiceProvider.toSearchInfo(
            activity,
            searchLauncher,
            Search.Base(
                query.orEmpty(),
                engineType = "knowledge_base",
                language = mViewModel.topicId
            ),
            topic = Search.Topic(mViewModel.topicId)
        )
    }

    fun shareBitmap(
        context: Context,
        bitmap: Bitmap,
        isMoments: Boolean = false
    ) {
        // Maps the flag to scene 1 when isMoments is true, otherwise scene 0.
        ShareUtils.shareToWeChat(
            context = context,
            scene = if (isMoments) 1 else 0,
            image = bitmap
        )
    }

    fun showUploadUrlDialog() {
        // Pre-fills the dialog with the current byUser value, or empty text when no subject data
        // has arrived yet.
        val byUser = getSubjectData()?.byUser ?: ""
        EditDialog(this, DialogType.UploadUrl)
            .setTitle(getString(StringRes.upload_url_title))
            .setMessageText(byUser)
            .setOnConfirm { _, text ->
                if (text != byUser) {
                    mViewModel.changeByUser(text)
                }
            }
            .setOnCancel { it.dismiss() }
            .createAndShow()
    }

    /**
     * Sets which actions the bottom menu offers for the current selection. An empty list makes the
     * menu invisible but keeps its space.
     */
    fun updateBottomMenu(
        fileList: List<FileContent>
    ) {
        if (fileList.isEmpty()) {
            mBinding.cvBottomMenu.setInvisible()
            return
        }
        // A single file: a locked one loses rename, delete and move. An unlocked one keeps delete
        // and move, and gets rename only with permission type 2. In the search-records case rename
        // also requires the file to have no sessionId.
        if (fileList.size == 1) {
            mBinding.cvBottomMenu.show()
            if (fileList[0].locked) {
                mBinding.tvRename.hide()
                mBinding.tvDelete.hide()
                mBinding.tvMove.hide()
            } else {
                if (title == getString(StringRes.search_records)) {
                    if (fileList[0].sessionId.isNullOrEmpty()) {
                        if (mViewModel.permissionType == 2) {
                            mBinding.tvRename.show()
                        } else {
                            mBinding.tvRename.hide()
                        }
                    } else {
                        mBinding.tvRename.hide()
                    }
                } else {
                    if (mViewModel.permissionType == 2) {
                        mBinding.tvRename.show()
                    } else {
                        mBinding.tvRename.hide()
                    }
                }

                mBinding.tvDelete.show()
                mBinding.tvMove.show()
            }
        } else if (fileList.filter { it.locked }.isNotEmpty()) {
            mBinding.cvBottomMenu.show()
            mBinding.tvMove.hide()
            mBinding.tvRename.hide()
            mBinding.tvDelete.hide()
        } else {
            mBinding.cvBottomMenu.show()
            mBinding.tvRename.hide()
            mBinding.tvMove.show()
            mBinding.tvDelete.show()
        }

        mBinding.tvCopy.show()

        // These later rules override the cases above. Permission type 1, or the search-records
        // title, removes move and delete whatever the selection is.
        if (mViewModel.permissionType == 1 || title == getString(StringRes.search_records)) {
            mBinding.tvMove.hide()
            mBinding.tvDelete.hide()
        }

        // Download and copy are offered only when the topic's files may be downloaded.
        if (mViewModel.canDownload()) {
            mBinding.tvDownload.show()
            mBinding.tvCopy.show()
        } else {
            mBinding.tvDownload.hide()
            mBinding.tvCopy.hide()
        }

        // Copy is also withheld when the selection includes a folder named like the search-records
        // label; it is never offered on the search-records title.
        if (title != getString(StringRes.search_records)) {
            if (
                fileList.filter {
                    it.fileName == getString(StringRes.search_records) && it.folder
                }.isNotEmpty()
            ) {
                // 选中了该特殊文件夹时不允许复制
                mBinding.tvCopy.hide()
            }
        } else {
            mBinding.tvCopy.hide()
        }
        // The select-all label flips to "cancel" only when the selected count equals the non-empty
        // file list size. Example: 3 of 3 gives cancel, 0 of 0 gives select all.
        val selectedCount = mViewModel.selectedFilesFlow.latestValue()?.size
        val allFiles = mViewModel.filesFlow.latestValue()
        val allSelected = selectedCount == allFiles?.size && !allFiles.isNullOrEmpty()
        mBinding.tvAllChoose.text =
            getString(if (allSelected) StringRes.cancel_select_all else StringRes.select_all)
        // The buttons sit in one flow layout, so it is re-laid out after visibility changes.
        mBinding.flowButton.requestLayout()
    }

    fun showDownloadSuccess() {
        // Shows the success card, fades it in over 300 ms, clears the bottom menu, then hides the
        // card after 5 seconds. The two inner launches run alongside the 5-second delay instead of
        // blocking it.
        lifecycleScope.launchSafely {
            mBinding.cvDownloadSuccess.show()
            lifecycleScope.launchSafely {
                mBinding.cvDownloadSuccess.alpha = 0f
                mBinding.cvDownloadSuccess.animate().alpha(1f).setDuration(300L).start()
            }
            lifecycleScope.launchSafely {
                updateBottomMenu(ArrayList())
            }
            mBinding.tvDownloadSuccess.text = getString(StringRes.download_success)
            delay(5000L)
            mBinding.cvDownloadSuccess.hide()
        }
    }

    fun showEditDialog(
        type: Int
    ) {
        // Does nothing until subject data exists.
        val subject = getSubjectData() ?: return
        val name = subject.name
        // Description falls back from the server data, to the intent's topic, to an empty string.
        val description = subject.description ?: topicResp?.description ?: ""
        // The callback sends the edited name and description for this topic id; an absent topic
        // gives an empty id.
        TopicManageDialog(this, name, description, type) { newName, newDescription ->
            mViewModel.editTopic(topicResp?.id ?: "", newName, newDescription)
        }.createAndShow()
    }

    /**
     * Password gate: hides share and more and shows the password panel. verifyPassword reverses
     * this on success.
     */
    fun hideShareAndMore(): ActivityTopicInfoBinding = mBinding.apply {
        ivShare.hide()
        ivMore.hide()
        clPassword.show()
    }

    /**
     * Type 0 is used for move and 1 for copy by the click handlers. After the dialog's callback,
     * the folder tree is reloaded from the topic's root folder.
     */
    fun showFileDialog(type: Int) {
        val ids = mViewModel.selectedFilesFlow.latestValue()?.map { it.id } ?: emptyList()
        TopicFileDialog.show(supportFragmentManager, type, folders, ids) {
            mViewModel.loadFolder(mViewModel.dirRootId)
        }
    }

    /**
     * Opens the topic search screen with a shared-element transition from the search bar. The
     * transition name must match the one on the target screen's view.
     */
    fun toSearchPage() {
        val options = ActivityOptions.makeSceneTransitionAnimation(
            this,
            mBinding.clSearch,
            "shared_element"
        )
        val intent = Intent(this, TopicSearchActivity::class.java)
        intent.putExtra("data", mViewModel.topicSearchData)
        intent.putExtra("title", mViewModel.query)
        intent.putExtra("topicId", mViewModel.topicId)
        intent.putExtra("dirRootId", mViewModel.dirRootId)
        startActivity(intent, options.toBundle())
    }

    fun setNameAndAuthor(
        title: String?,
        author: String?
    ) {
        // Nothing is written when the title is null or empty, so the previous name/author text
        // stays on screen.
        if (title.isNullOrEmpty()) {
            return
        }
        // A null or empty author becomes the anonymous-user label. Example: title "Cats" with no
        // author gives "Cats by " plus that label.
        val text = "$title by ${author.orEmpty().ifEmpty { getString(StringRes.anonymous_user) }}"

        val spannableString = SpannableString(text)
        // 设置标题后面 " by 作者" 部分的样式
        val byIndex = title.length
        spannableString.setSpan(
            StyleSpan(Typeface.NORMAL),
            byIndex,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(10, true),
            byIndex,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(getColor2(ColorRes.text_secondary)),
            byIndex,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        mBinding.tvNameAndAuthor.text = spannableString
    }

    /**
     * Colors a tab's custom title and icon for selected or unselected state. A null tab returns
     * null, and a tab without a custom view is left unchanged.
     */
    fun styleTab(tab: TabLayout.Tab?, selected: Boolean): TabLayout.Tab? {
        if (tab == null) {
            return null
        }
        val color = getColor2(if (selected) ColorRes.main_color else MiscIds.tab_unselected)

        tab.customView?.findViewById<TextView>(ViewIds.tv_tab_title)?.apply {
            alpha = 1f
            setTextColor(color)
            // Selected tabs use bold text; unselected tabs return to normal weight.
            setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        }

        tab.customView?.findViewById<ImageView>(ViewIds.iv_tab_icon)?.apply {
            setTint(color)
        }
        return tab
    }

    /**
     * Checks the entered password against the server; an empty field sends nothing.
     */
    fun verifyPassword(): ActivityTopicInfoBinding = mBinding.apply {
        val pw = etPassword.text?.toString().orEmpty()
        if (pw.isNotEmpty()) {
            // Only the uppercase MD5 hex of the password leaves the device, together with the
            // topic id and the current share key.
            val md5Pw = Md5Util.md5(pw).uppercase()
            lifecycleScope.launchSafely {
                showLoading()
                val res = SessionManager.apiService.verifyTopicShareKeyAndPassword(
                    VerifyPasswordReq(
                        mViewModel.topicId,
                        md5Pw,
                        TopicHelper.shareKey
                    )
                )
                dismissLoading()
                // The hash is stored for this topic only when the call succeeded and returned
                // true; every other outcome stores an empty string.
                TopicHelper.savePassword(
                    mViewModel.topicId,
                    if (res.isSuc() && res.data == true) md5Pw else ""
                )
                // A successful call with data other than true is a wrong password. Success with
                // true reopens share and more, hides the gate and reloads files and results. A
                // failed call shows the server message, or a generic one when it is empty.
                if (res.isSuc()) {
                    if (res.data != true) {
                        showToast(getString(StringRes.password_error))
                    } else {
                        ivShare.show()
                        ivMore.show()
                        clPassword.hide()
                        mViewModel.loadFiles()
                        mViewModel.queryTopicResult()
                    }
                } else {
                    showToast(res.errMsg.ifEmpty { getString(StringRes.request_failed) })
                }
            }
        }
    }

    /**
     * Captures what the scroll view currently shows as a bitmap of its own size. The view must
     * already be laid out, or a zero width or height makes createBitmap throw.
     */
    fun getBitmapFromNestedScrollView(nsvContainer: NestedScrollView): Bitmap {
        // 创建与 NestedScrollView 大小相同的 Bitmap
        val bitmap = Bitmap.createBitmap(
            nsvContainer.width,
            nsvContainer.height,
            Bitmap.Config.ARGB_8888
        )
        // 创建 Canvas 并使用 NestedScrollView 的方法将其内容绘制到 Bitmap 上
        val canvas = Canvas(bitmap)

        val scrollY = nsvContainer.scrollY.toFloat()
        // Moves the canvas up by the scroll offset so the visible part of the scrolled content
        // lands at the bitmap's top.
        canvas.translate(0f, -scrollY)  // 将内容向上平移到正确位置
        nsvContainer.draw(canvas)  // 使用 Canvas 绘制整个 NestedScrollView
        return bitmap
    }

    /**
     * Slides in the top banner with a bounce over one second and schedules it to fade out after 10
     * seconds.
     */
    internal fun showLoginTips() {
        if (loginBannerShown) {
            return
        }
        val ownerId = topicResp?.ownerId
        // Viewers who are not the topic owner get a different banner text and no top-up arrow. A
        // missing user info counts as not the owner unless ownerId is null too.
        if (ownerId != UserServiceProvider.getUserInfo()?.uid) {
            mBinding.tvBannerLogin.text = getString(StringRes.login_banner_non_owner)
            mBinding.ivToLogin.hide()
        }
        val clLoginBanner = mBinding.clLoginBanner
        clLoginBanner.show()
        // Alpha and offset are reset before animating so the banner always enters from 100 px
        // below, fully transparent.
        clLoginBanner.alpha = 0f
        clLoginBanner.translationY = 100f
        clLoginBanner.animate().translationY(0f).alpha(1f).setDuration(1000L)
            .setInterpolator(BounceInterpolator()).start()
        loginBannerShown = true
        // The job is kept so hideLoginBanner can cancel it; the isActive check skips the hide if
        // the job was cancelled during the delay.
        bannerJob = lifecycleScope.launch {
            delay(10000L)
            if (!isActive) {
                return@launch
            }
            hideLoginBanner()
        }
    }

    /**
     * Starts all view-model collectors in lifecycleScope; they live until the activity is
     * destroyed.
     */
    override fun initData() {
        // The share key must be copied before the first query, because initView has already read
        // it from the intent.
        mViewModel.shareKey = TopicHelper.shareKey
        mViewModel.queryTopicCover()
        lifecycleScope.launchSafely {
            mViewModel.subjectData.collect { response ->
                response.data?.let { bindSubjectData(it) }
            }
        }
        // Any topic update re-queries topic results.
        lifecycleScope.launchSafely {
            mViewModel.topicUpdateFlow.collect {
                mViewModel.queryTopicResult()
            }
        }
        lifecycleScope.launchSafely {
            mViewModel.selectedFilesFlow.collect(FileListCollector(this@TopicInfoActivity))
        }
        // Each file operation result reloads the file list.
        lifecycleScope.launchSafely {
            mViewModel.fileOperationResult.collect {
                mViewModel.loadFiles()
            }
        }
        lifecycleScope.launchSafely {
            mViewModel.operationResults.collect {
                mViewModel.queryTopicResult()
            }
        }
        lifecycleScope.launchSafely {
            // Only true switches to the password gate; false leaves the current state as it is.
            mViewModel.passwordRequiredFlow.collect {
                if (it) {
                    hideShareAndMore()
                }
            }
        }
    }

    /**
     * Reads the intent, seeds the view model and binds every view listener and tab.
     */
    override fun initView(bundle: Bundle?) {
        // Uses the cached mode immediately so the title is filled before any server data arrives.
        updateModelTitle()
        val serializableExtra = intent?.getSerializableExtra("data")
        topicResp = serializableExtra as? TopicResp
        // getStringExtra returns null when start was called without a share key.
        TopicHelper.shareKey = intent.getStringExtra("shareKey")
        mViewModel.setInput(topicResp?.id ?: "")
        mViewModel.query = topicResp?.name ?: ""
        mViewModel.dirRootId = topicResp?.dirRootId ?: ""
        // Without a topic in the intent, permission falls back to type 1, the most restricted of
        // the values this screen checks.
        mViewModel.permissionType = topicResp?.permissionType ?: 1
        topicResp?.let {
            bindTopicHeader(it.name, it.byUser, it.description)
        }
        // Adds the topic's root folder after the root entry, so the chain is [root label, topic
        // name].
        folders.add(TopicFolder(mViewModel.query, mViewModel.dirRootId))
        EventTracker.track(
            "EnterTopic",
            mapOf("topicId" to mViewModel.topicId, "topicName" to mViewModel.query)
        )
        // Order fixes tab positions: index 0 is search records and index 1 is knowledge files,
        // matching the fragment order passed to the adapter below.
        tabTitles.add(getString(StringRes.search_records))
        tabTitles.add(getString(StringRes.knowledge_files))
        lifecycleScope.launchSafely {
            mViewModel.loginTipsFlow.collect(TopUpTipsCollector(this@TopicInfoActivity))
        }
        mBinding.apply {
            TopicPageState.reset()
            DpHelper.dpToPx(32)
            tvDescription.maxLines = 3
            srlTopics.setEnableRefresh(true)
            srlTopics.setEnableLoadMore(false)
            // The switch is set before its listener is attached below, so this initial value does
            // not write back through AppPreferences.setUseDp.
            dpSwtich.isChecked = AppPreferences.useDp
            srlTopics.setOnRefreshListener {
                mViewModel.loadFiles()
                mViewModel.queryTopicResult()
                mViewModel.loadFolder(mViewModel.dirRootId)
            }
            // Turns the arrow up while the mode dialog is open; choosing a mode refreshes the
            // title through updateModelTitle.
            tvDpTitle.setThrottledClick {
                val activity = currentActivity() ?: return@setThrottledClick
                val drawable = getDrawable2(DrawableIds.ic_arrow_up)
                tvDpTitle.drawables(null, null, drawable, null)
                val lastMode = AppPreferences.lastMode
                HomeModeSettingDialog(
                    activity,
                    lastMode,
                    { updateModelTitle() },
                    topicEnabled = true
                ).createAndShow()
            }
            ivToLogin.setThrottledClick {
                EventTracker.track("TopicPageTopUp", mapOf("item" to "clickTopUp"))
                CommonWebViewActivity.start(
                    this@TopicInfoActivity,
                    "${UrlConfig.host("app.example")}/top-up?client=android",
                    ""
                )
            }
            ivCloseBannerLogin.setThrottledClick {
                EventTracker.track("TopicPageTopUp", mapOf("item" to "clickClose"))
                hideLoginBanner()
            }
            dpSwtich.setOnCheckedChangeListener { _, isChecked ->
                AppPreferences.setUseDp(isChecked)
                // The title is colored to show whether the switch is on.
                tvDpTitle.setTextColor(
                    getColor2(if (isChecked) ColorRes.main_color else ColorRes.text_secondary)
                )
            }
            tvCreate.setThrottledClick {
                lifecycleScope.launchSafely {
                    toSearch(null)
                }
            }
            ivMic.setThrottledClick {
                // Voice search opens the same search screen as tvCreate, but only after the
                // audio-record permission is granted.
                val activity = currentActivity() ?: return@setThrottledClick
                PermissionUtil.requestPermissions(
                    activity,
                    listOf("android.permission.RECORD_AUDIO")
                ) {
                    toSearch(null)
                }
            }
            tvAllChoose.setThrottledClick {
                val selectedCount = mViewModel.selectedFilesFlow.latestValue()?.size
                val allFiles = mViewModel.filesFlow.latestValue()
                // The state read here is the one before the click. It is passed to
                // SelectAllToggleAction, which decides whether to select or clear.
                val allSelected = selectedCount == allFiles?.size && !allFiles.isNullOrEmpty()
                tvAllChoose.text =
                    getString(if (allSelected) StringRes.cancel_select_all else StringRes.select_all)
                lifecycleScope.launchSafely(block = SelectAllToggleAction(this@TopicInfoActivity, allSelected))
            }
            ivBack.setThrottledClick {
                EventTracker.track("TopicPageClick", mapOf("clickItem" to "clickBack"))
                finish()
            }
            ivMore.setThrottledClick {
                EventTracker.track("TopicPageClick", mapOf("clickItem" to "clickMore"))
                val data = getSubjectData() ?: return@setThrottledClick
                val visitRecord = data.visitRecord
                // The dialog receives owner, tab and permission flags, the share state and the
                // visit/search counts (0 when there is no visit record), together with callbacks
                // for editing and byUser changes.
                TopicEditMoreDialog(
                    this@TopicInfoActivity,
                    data.ownerId,
                    currentTabPosition == 0,
                    mViewModel.permissionType == 2,
                    data.shareActive,
                    visitRecord?.visitCount ?: 0,
                    visitRecord?.searchCount ?: 0,
                    { showEditDialog(it) },
                    { showUploadUrlDialog() },
                    TopUpClickAction(this@TopicInfoActivity),
                    ApiClickAction(this@TopicInfoActivity),
                    CheckedChangeListener(this@TopicInfoActivity)
                ).createAndShow()
            }
            clSearch.setThrottledClick {
                toSearchPage()
            }
            // Share uses a 2-second throttle. It captures the visible cover area as a bitmap and
            // hands it to the share helper.
            ivShare.setThrottledClick(2000L) {
                EventTracker.track("TopicPageClick", mapOf("clickItem" to "clickShare"))
                lifecycleScope.launchSafely {
                    shareBitmap(this@TopicInfoActivity, getBitmapFromNestedScrollView(nsvContainer))
                }
            }
            tvDownload.setThrottledClick {
                // Every file-action handler below logs the selected ids and names before acting.
                val ids = mViewModel.selectedFilesFlow.latestValue()?.map { it.id }
                val names = mViewModel.selectedFilesFlow.latestValue()?.map { it.fileName }
                EventTracker.track(
                    "TopicPageClick",
                    mapOf("clickItem" to "clickDownload", "ids" to ids, "names" to names)
                )
                downloadSelectedFiles()
            }
            tvCopy.setThrottledClick {
                val ids = mViewModel.selectedFilesFlow.latestValue()?.map { it.id }
                val names = mViewModel.selectedFilesFlow.latestValue()?.map { it.fileName }
                EventTracker.track(
                    "TopicPageClick",
                    mapOf("clickItem" to "clickCopy", "ids" to ids, "names" to names)
                )
                showFileDialog(1)
            }
            tvMove.setThrottledClick {
                val ids = mViewModel.selectedFilesFlow.latestValue()?.map { it.id }
                val names = mViewModel.selectedFilesFlow.latestValue()?.map { it.fileName }
                EventTracker.track(
                    "TopicPageClick",
                    mapOf("clickItem" to "clickMove", "ids" to ids, "names" to names)
                )
                showFileDialog(0)
            }
            tvRename.setThrottledClick {
                val ids = mViewModel.selectedFilesFlow.latestValue()?.map { it.id }
                val names = mViewModel.selectedFilesFlow.latestValue()?.map { it.fileName }
                EventTracker.track(
                    "TopicPageClick",
                    mapOf("clickItem" to "clickRename", "ids" to ids, "names" to names)
                )
                lifecycleScope.launchSafely {
                    mViewModel.renameSelectedFile()
                }
                // Clearing the menu right away hides the actions while the rename runs.
                updateBottomMenu(ArrayList())
            }
            tvDelete.setThrottledClick {
                val ids = mViewModel.selectedFilesFlow.latestValue()?.map { it.id }
                val names = mViewModel.selectedFilesFlow.latestValue()?.map { it.fileName }
                EventTracker.track(
                    "TopicPageClick",
                    mapOf("clickItem" to "clickDelete", "ids" to ids, "names" to names)
                )
                // The tail of the confirm text, from offset 13 to the end, is drawn in the warning
                // red.
                val content = SpannableString(getString(StringRes.delete_confirm_content))
                content.setSpan(
                    ForegroundColorSpan(getColor2(ColorRes.warning_red)),
                    13,
                    content.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ConfirmDialog(this@TopicInfoActivity)
                    .setTitle(getString(StringRes.delete_confirm_title))
                    .setMessage(content)
                    .setConfirmColor(getColor2(ColorRes.warning_red))
                    .setOnConfirm { mViewModel.deleteSelectedFiles(); it?.dismiss() }
                    .setOnCancel { it?.dismiss() }
                    .show()
            }
            // Uses the per-topic flag saved by onCoverBitmapLoaded so a known cover area is
            // reserved before the server data comes back.
            val hasCover = MmkvStore.get("topic_${topicResp?.id}_cover", false) as? Boolean ?: false
            nsvContainer.isVisible = hasCover
            // 拦截点击，避免穿透到下层
            cvBottomMenu.setThrottledClick { }
            // Empty handler so taps on the password panel are consumed instead of reaching the
            // views below.
            clPassword.setThrottledClick { }
            etPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Confirm stays disabled while the field is empty, which matches the
                    // empty-input guard in verifyPassword.
                    tvConfirm.isEnabled = !s.isNullOrEmpty()
                }
            })
            tvConfirm.setThrottledClick {
                verifyPassword()
            }
        }
        tabIcons.add(getDrawable2(DrawableIds.ic_tab_search))
        tabIcons.add(getDrawable2(DrawableIds.ic_tab_file))
        mBinding.apply {
            expandActivitiesButton.setOnExpandViewClickListener(object :
                ExpandAnimationView.ExpandViewListener {
                override fun onItemSelected(tag: String) {
                    // Tags are compared with localized strings, so the labels given to the expand
                    // button must use the same resources. Only permission type 2 may create
                    // folders or upload; others get a toast.
                    if (tag == getString(StringRes.create_folder)) {
                        if (mViewModel.permissionType != 2) {
                            ToastUtils.show(getString(StringRes.no_create_folder_permission))
                            return
                        }
                        EventTracker.track("TopicPageClick", mapOf("clickItem" to "clickCreateFolder"))
                        lifecycleScope.launchSafely(block = CreateFolderClickAction(this@TopicInfoActivity))
                    } else if (tag == getString(StringRes.upload_file)) {
                        if (mViewModel.permissionType != 2) {
                            ToastUtils.show(getString(StringRes.no_upload_permission))
                            return
                        }
                        EventTracker.track("TopicPageClick", mapOf("clickItem" to "clickUpload"))
                        lifecycleScope.launchSafely {
                            showUploadUrlDialog()
                        }
                    }
                }

                override fun onExpand() {
                }

                override fun onCollapse() {
                }
            })
            // Two tabs are created for the pager; the fragments at the same indexes are search
            // records and knowledge files.
            val firstTab = tabLayout.newTab()
            tabLayout.addTab(firstTab)
            val searchFragment = TopicSearchFragment()
            val secondTab = tabLayout.newTab()
            tabLayout.addTab(secondTab)
            val knowledgeFragment = KnowledgeBaseV2Fragment.newInstance(mViewModel.dirRootId)
            // The knowledge fragment shares the same mutable folder list that the copy/move dialog
            // receives.
            knowledgeFragment.setFolders(folders)
            tabLayout.setupWithViewPager(vpCategories)
            vpCategories.adapter = FragmentListAdapter(
                supportFragmentManager,
                1,
                listOf(searchFragment, knowledgeFragment)
            )
            // Attaches a custom view with icon, title and count to each tab. The icon is forced to
            // 20×20 dp, and the first tab starts styled as selected.
            for (i in 0 until tabTitles.size) {
                val view = layoutInflater.inflate(LayoutIds.item_topic_tab, null)
                val titleView = view.findViewById<TextView>(ViewIds.tv_tab_title)
                val iconView = view.findViewById<ImageView>(ViewIds.iv_tab_icon)
                val countView = view.findViewById<TextView>(ViewIds.tv_count)
                if (i == 1) {
                    countView.show()
                    // Initial count from the intent's topic; bindSubjectData later replaces it
                    // with the server's knowledgeNum.
                    countView.text = (topicResp?.knowledgeNum ?: "").toString()
                } else {
                    mBinding.cvBottomMenu.setInvisible()
                }
                iconView.setImageDrawable(tabIcons[i])
                iconView.show()
                val layoutParams = iconView.layoutParams
                layoutParams.height = DpHelper.dpToPx(20)
                layoutParams.width = DpHelper.dpToPx(20)
                titleView.text = tabTitles[i]
                tabLayout.getTabAt(i)?.setCustomView(view)
                if (i == 0) {
                    styleTab(tabLayout.getTabAt(i), true)
                }
            }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val data = getSubjectData()
                    // File tab guard: when file permission is closed, a viewer who is not the
                    // owner gets a toast and the handler returns early. In that case the menu,
                    // buttons, currentTabPosition and styling are not updated.
                    if (tab != null && tab.position == 1 && data != null && data.closeFilePermission) {
                        if (data.ownerId != UserServiceProvider.getUserInfo()?.uid) {
                            showToast(getString(StringRes.no_file_permission))
                            return
                        }
                    }
                    // The bottom menu is shown only on the file tab, rebuilt from the current
                    // selection; other tabs make it invisible.
                    if (tab != null && tab.position == 1) {
                        mViewModel.selectedFilesFlow.latestValue()?.let {
                            updateBottomMenu(it)
                        }
                    } else {
                        mBinding.cvBottomMenu.setInvisible()
                    }
                    // Create is shown only on the first tab, and the expand button only on the
                    // file tab.
                    mBinding.tvCreate.isVisible =
                        (tab == null || tab.position == 0) && mViewModel.permissionType == 2
                    mBinding.expandActivitiesButton.isVisible = tab != null && tab.position == 1
                    currentTabPosition = tab?.position ?: 0
                    styleTab(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    styleTab(tab, false)
                }
            })
            llAddCover.setThrottledClick {
                EventTracker.track("TopicPageClick", mapOf("clickItem" to "clickAddCover"))
                // Picks a random image from all groups of the cached image state and sets it as
                // the topic cover. Nothing happens if no image state, group list or image exists.
                val imageData = mViewModel.imageState.replayCache.getOrNull(0)
                if (imageData != null) {
                    val groupImages = imageData.groupImages
                    if (groupImages != null) {
                        val images = ArrayList<Image>()
                        for (group in groupImages) {
                            images.addAll(group.images)
                        }
                        val image = images.randomOrNull()
                        if (image != null) {
                            mViewModel.changeCover(
                                FileOpType.AddCover,
                                "topic",
                                mViewModel.topicId,
                                image.id
                            )
                        }
                    }
                }
            }
            tvChangeCover.setThrottledClick {
                EventTracker.track("TopicPageClick", mapOf("clickItem" to "clickChangeCover"))
                val data = getSubjectData() ?: return@setThrottledClick
                // Opens the cover editor with the current cover id, URL and position;
                // coverLauncher reloads files when it returns.
                TopicCoverActivity.start(
                    this@TopicInfoActivity,
                    coverLauncher,
                    "topic",
                    data.id,
                    data.mobileCoverId,
                    data.mobileCoverUrl,
                    data.mobileCoverPosition
                )
            }
        }
    }

    override fun onDestroy() {
        // Clears the process-wide share key this screen set, so later screens do not reuse it.
        TopicHelper.shareKey = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the switch and reloads files and topic detail on every return to the screen, so
        // changes made elsewhere appear.
        mBinding.dpSwtich.isChecked = AppPreferences.useDp
        mViewModel.loadFiles()
        mViewModel.queryTopicDetail(mViewModel.shareKey)
    }

    companion object {
        /**
         * Opens the screen for a topic. The share key extra is added only when non-null, which is
         * why initView may read null back.
         */
        fun start(context: Context, item: TopicResp, shareKey: String? = null) {
            val intent = Intent(context, TopicInfoActivity::class.java)
            intent.putExtra("data", item)
            if (shareKey != null) {
                intent.putExtra("shareKey", shareKey)
            }
            context.startActivity(intent)
        }
    }
}
