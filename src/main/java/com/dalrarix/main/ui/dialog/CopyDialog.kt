/*
 * Builds a centered dialog that collects the source for a presentation outline: pasted text, an
 * uploaded file, or a search question, depending on the UploadType passed in. The builder inflates
 * its layout at construction and shows only the section for that type. The file section relies on
 * createFragment registering the picker launcher; the picker's result feeds uploadFile, which
 * stores the server's FileContent through showFile. The generate text button turns the chosen
 * input into a GenerateInput and opens PptOutlineActivity, while a second button dismisses the
 * dialog and sets flags on the activity-scoped SearchViewModel. showUpgradeDialog picks between a
 * points-offer confirm dialog and a member-center web page, based on shared app state and the
 * user's expiry date.
 */
package com.dalrarix.main.ui.dialog

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.session.SessionManager
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDialog.ThemeStyles
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setDoubleClick
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.main.databinding.DialogGeneratePptBinding
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.main.ui.activity.PptOutlineActivity
import com.dalrarix.main.utils.ProgressRequestBody
import com.dalrarix.main.utils.TopicHelper as FileIconUtils
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.GenerateInput
import coroutine.launchSafely
import files.FileUtils
import okhttp3.MultipartBody
import toast.ToastUtils
import java.io.File
import config.UrlConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.res.ColorRes
import app.res.StringRes
import app.lifecycle.ScreenUtils

/**
 * inputExtra is forwarded as sourceId on every GenerateInput, as an empty string when it is null.
 * callback receives 1 on each of its three calls: when closeCollector closes the dialog, when the
 * outline screen is opened, and when btnGenerate dismisses the dialog.
 */
class CopyDialog(
    activity: FragmentActivity,

    private val inputExtra: String? = null,

    private val callback: ((from: Int) -> Unit)? = null,

    private val type: UploadType = UploadType.TEXT
) : BaseDialogFragment.DialogBuilder<CopyDialog>(activity) {

    /**
     * The source GeneratePptChooseDialog offers: a pasted text, a file (uploaded with PUT /api/presentation/file) or a
     * question the outline is searched for.
     */
    enum class UploadType { TEXT, FILE, SEARCH }

    /**
     * For callers with no inputExtra. It requires a non-null callback and leaves inputExtra null,
     * so sourceId is sent as an empty string.
     */
    constructor(activity: FragmentActivity, type: UploadType, callback: (from: Int) -> Unit) :
        this(activity, null, callback, type)

    /** The uploaded file the outline is made of (UploadType.FILE). */
    private var file: FileContent? = null

    /** Registered when the dialog's fragment is created (it needs the fragment); opens the file picker. */
    private var filePickerLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Inflated in a property initializer that is declared before the init block, so the views
     * already exist when initViews attaches listeners to them.
     */
    private val binding: DialogGeneratePptBinding =
        DialogGeneratePptBinding.inflate(LayoutInflater.from(getContext2()))

    /**
     * Resolved on first use from the store held by AppGlobals, so this instance is not owned by
     * the dialog or its activity.
     */
    private val appViewModel: AppViewModel by lazy(AppViewModelFactory())

    /**
     * Scoped to the host activity through ViewModelProvider, so the flags written by btnGenerate
     * reach any other code in that activity that uses the same SearchViewModel.
     */
    private val searchViewModel: SearchViewModel by lazy(SearchViewModelFactory(activity))

    // Closes the dialog once a true value is emitted
    private val closeCollector = FlowCollector<Boolean> { close ->
        if (close) {
            callback?.invoke(1)
            dismiss()
        }
    }

    // Opens the points activity or the member page once a true value is emitted
    private val upgradeCollector = FlowCollector<Boolean> { show ->
        if (show) {
            showUpgradeDialog()
        }
    }

    init {
        initViews()
    }

    private fun initViews() {
        setContentView(binding.root)

        // 90% of the screen width: a 1080 px wide screen gives a 972 px dialog.
        setWidth((ScreenUtils.getScreenWidth() * 0.9f).toInt())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(ThemeStyles.centerStyle)
        setGravity(Gravity.CENTER)

        // Exactly one of the three input sections is visible, because each enum value enables only
        // its own section.
        binding.llText.setVisible(type == UploadType.TEXT)
        binding.llFile.setVisible(type == UploadType.FILE)
        binding.llSearch.setVisible(type == UploadType.SEARCH)
        // The uploaded-file card stays hidden until showFile receives a non-null FileContent.
        binding.clFileInfo.hide()
        binding.flFileUpload.setThrottledClick {
            // filePickerLauncher stays null until the fragment's create callback runs, so a tap
            // before that does nothing. The intent asks for openable content of any MIME type.
            filePickerLauncher?.launch(Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE))
        }
        // Clearing file also means generate does nothing in FILE mode until another upload
        // succeeds.
        binding.ivDelete.setThrottledClick { showFile(null) }

        binding.tvGenerate.setDoubleClick { view ->
            val text = binding.etText.text?.toString()?.trim().orEmpty()
            val question = binding.etSearch.text?.toString()?.trim().orEmpty()
            // Only the field matching type is read, and an empty trimmed field or a missing upload
            // gives null. Type codes are 3 for a file (sent by its uploaded id), 1 for a question
            // and 2 for pasted text, which also carries sourceType 2. Example: TEXT with "  hi "
            // gives GenerateInput(type = 2, text = "hi", sourceType = 2).
            val input = if (type == UploadType.FILE) file?.let { GenerateInput(type = 3, fileId = it.id, sourceId = inputExtra.orEmpty()) }
            else if (type == UploadType.SEARCH) question.ifEmpty { null }?.let { GenerateInput(type = 1, question = it, sourceId = inputExtra.orEmpty()) }
            else if (text.isEmpty()) null else {
                GenerateInput(
                    type = 2,
                    text = text,
                    sourceType = 2,
                    sourceId = inputExtra.orEmpty()
                )
            }

            // The callback fires before the activity starts. This path does not dismiss the
            // dialog.
            if (input != null) {
                callback?.invoke(1)
                PptOutlineActivity.start(activity, input)
            }
        }


        binding.btnGenerate.setDoubleClick {
            // Runs on the main dispatcher, so dismiss and the state writes happen on the UI
            // thread. The two flags are set 100 ms after dismiss, with exportReadyState going true
            // before loadingMoreState goes false.
            CoroutineScope(Dispatchers.Main).launch {
                callback?.invoke(1)
                dismiss()
                delay(100)
                searchViewModel.exportReadyState.value = true
                searchViewModel.loadingMoreState.value = false
            }
        }

    }

    /**
     * The launcher is registered against the fragment inside its create callback, and then stored
     * in the field that the flFileUpload click reads.
     */
    override fun createFragment(): BaseDialogFragment {
        val fragment = super.createFragment()
        fragment.setCreateCallback {
            // Only a RESULT_OK result that carries a data URI is used. If FileUtils returns no
            // File for the URI, the pick is dropped.
            filePickerLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                result.data?.data?.takeIf { result.resultCode == Activity.RESULT_OK }
                    ?.let { FileUtils.getFileFromUri(it, activity) }?.let { uploadFile(it) }
            }
        }
        return fragment
    }

    /** Uploads the picked file for the outline, showing its progress, then the file. */
    private fun uploadFile(picked: File) {
        // Clears any earlier upload first, so file is null during the transfer and generate cannot
        // send a stale id.
        showFile(null)
        binding.progressBar.show()
        activity.lifecycleScope.launchSafely {
            // View updates from the progress callback go through runOnMainThread. A progress value
            // of 42 shows as "42%".
            val body = ProgressRequestBody(picked, "application/octet-stream") { progress ->
                AndroidUtils.runOnMainThread {
                    binding.progressBar.progress = progress
                    binding.tvProgress.text = "$progress%"
                }
            }
            val response = try {
                // Sends two multipart parts: the file under "file" with its name, and its
                // extension under "type". For example, "report.pdf" sends "pdf".
                SessionManager.apiService.uploadPresentationFile(
                    MultipartBody.Part.createFormData("file", picked.name, body),
                    MultipartBody.Part.createFormData("type", picked.extension)
                )
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine ends as cancelled. Any other error
                // hides the progress bar and shows its message, or its toString when it has no
                // message.
                if (e is CancellationException) throw e
                binding.progressBar.hide()
                ToastUtils.show(e.message ?: e.toString())
                return@launchSafely
            }
            binding.progressBar.hide()
            // A success response with null data is handled like a failure and shows errMsg.
            if (response.isSuc() && response.data != null) showFile(response.data) else ToastUtils.show(response.errMsg)
        }
    }

    /**
     * Keeps file and the card in sync. Passing null resets the view to the no-upload prompt and
     * clears the name, the progress text and the type icon.
     */
    private fun showFile(uploaded: FileContent?) {
        file = uploaded
        binding.clFileInfo.setVisible(uploaded != null)
        binding.llNoUpload.setVisible(uploaded == null)
        binding.tvProgress.text = ""
        binding.tvFileName.text = uploaded?.fileName.orEmpty()
        binding.ivType.background = uploaded?.let { FileIconUtils.getFileIcon(it.contentType) }
    }

    /**
     * Implemented as Function0 so it can be handed to lazy as the initializer.
     */
    class SearchViewModelFactory(private val activity: FragmentActivity) :
        Function0<SearchViewModel> {
        override fun invoke(): SearchViewModel {
            return ViewModelProvider(activity).get(SearchViewModel::class.java)
        }
    }

    class AppViewModelFactory : Function0<AppViewModel> {
        override fun invoke(): AppViewModel {
            return AppGlobals.viewModelStore.get(AppViewModel::class.java)
        }
    }

    private fun showUpgradeDialog() {
        val pointsActivity = appViewModel.upgradeConfig?.extraParam?.pointsActivity
        val pointsActivityEnabled = pointsActivity?.enabled ?: false
        // Reads the first cached value of rewardFlow. The points dialog appears only when the
        // config enables the points activity and that value is true.
        val isPointsActivity = appViewModel.rewardFlow.replayCache[0]
        if ((pointsActivityEnabled && isPointsActivity)) {
            // 500 is used when the config has no number.
            val pointDlgNum: Int = appViewModel.upgradeConfig?.extraParam?.pointsActivity?.number ?: 500
            ConfirmDialog(activity)
                .setPoints(pointDlgNum)
                .setMessage(getString2(StringRes.pointsDialogSubtitle))
                .setConfirmColor(AndroidUtils.getColor2(ColorRes.accent))
                .setConfirmText(AndroidUtils.getString(StringRes.pointsDialogConfirm))
                .setCancelText(AndroidUtils.getString(StringRes.pointsDialogCancel))
                .setOnConfirm { dialog ->
                    val number = appViewModel.upgradeConfig?.extraParam?.pointsActivity?.number ?: 500
                    // The number is read again when confirm is tapped, then formatted into the
                    // share title passed to the web page.
                    val cont = String.format(AndroidUtils.getString(StringRes.pointsShareTitleFormat), number)
                    CommonWebViewActivity.start(
                        activity,
                        "${UrlConfig.host("portal.example")}/ppt-share-activity-webview",
                        cont
                    )
                    dialog?.dismiss()
                }.setOnCancel { dialog ->
                    dialog?.dismiss()
                }.createAndShow()
            return
        }
        // Otherwise the member center opens on the points tab when TextHelper.isNotExpired rejects
        // the expiry date, and on the membership tab when it accepts it. A missing user or date is
        // checked as an empty string.
        val info = UserServiceProvider.getUserInfo()
        val expiryDate = info?.expiryDate.orEmpty()
        var isServiceExp: Boolean = false
        isServiceExp = !TextHelper.isNotExpired(expiryDate)
        if (isServiceExp) {
            CommonWebViewActivity.start(
                activity,
                "${UrlConfig.memberCenterUrl()}&tab=points",
                ""
            )
        } else {
            CommonWebViewActivity.start(
                activity,
                "${UrlConfig.memberCenterUrl()}&tab=membership",
                ""
            )
        }
    }
}
