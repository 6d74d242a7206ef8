/*
 * Edits a topic's settings: its name, the owner intro panel (visibility, name, description and
 * avatar), up to three recommended questions, the initial conversation and the poster images. It
 * gets a TopicViewModel looked up by TopicHelper.source and fills both an original copy and an
 * editable copy of the fields from that model's latest subject data. Text and toggle listeners
 * then keep the editable fields up to date. Save sends all edited fields in one ModifyTopicReq.
 * Poster uploads and deletes call the API service directly and then reload the topic detail, so
 * postersFlow refreshes the list. Avatar and poster picks share the camera and gallery launchers,
 * and pickingForAvatar, set before each pick, sends each result either to cropping and base64
 * storage or to upload.
 */
package com.dalrarix.main.ui.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.session.SessionManager
import baseres.BaseColors
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.dialog.PhotoChooseDialog
import com.dalrarix.common.model.ImagePosterItem
import com.dalrarix.common.model.UploadItem
import com.dalrarix.common.model.UploadPhotoItem
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.utils.ImageUtil
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.orDefault
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.MainColors
import com.dalrarix.main.MainDrawables
import com.dalrarix.main.adapter.TopicQuestionEditAdapter
import com.dalrarix.main.adapter.UploadPhotoAdapter
import com.dalrarix.main.databinding.ActivityTopicPersonalBinding
import com.dalrarix.main.ui.dialog.PhotoPickerDialog
import com.dalrarix.main.ui.dialog.TopicPosterGenerateDialog
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.FileOpType
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.IslandOwnerInfo
import com.dalrarix.network.params.ModifyTopicReq
import com.dalrarix.network.params.TopicPoster
import commonres.CommonColors
import commonres.CommonStrings
import decoration.SpaceItemDecoration
import image.AvatarGlideKey as TopicImageUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import shape.ShapeUtils
import coroutine.launchSafely
import files.FileUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Relies on initViewModel assigning viewModel. If it is unset, initData and initView both return
 * early, so nothing is filled or bound on a screen that has already been asked to finish.
 */
class TopicPersonalActivity : BaseMvvmActivity<ActivityTopicPersonalBinding, TopicViewModel>() {

    /** View model shared through [TopicHelper]. */
    private lateinit var viewModel: TopicViewModel

    /** Original subject snapshot used to derive the editable fields. */
    private var ownerInfo: IslandOwnerInfo? = null
    private var posterList: List<TopicPoster>? = null

    /** Original subject name. */
    private var subjectName: String = ""

    /** Original recommended questions. */
    private var recommendedQuestions: List<String> = emptyList()

    /** Original initial conversation. */
    private var initialConversation: String = ""

    /** Edited topic name. */
    private var topicName: String = ""

    /** Initial conversation edited by the user. */
    private var editedConversation: String = ""

    /** Edited owner info (show / name / avatar / description). */
    private var editOwnerInfo: IslandOwnerInfo? = null

    /** Whether we are selecting an avatar (true) or a poster image (false). */
    private var pickingForAvatar: Boolean = false

    // ======================== Activity Result Launchers ========================

    private var pendingPhotoUri: Uri? = null
    /**
     * Where the crop intent writes its result. cropImage sets it before launching, and
     * cropLauncher reads it back, because the crop request asks for no data in the result intent.
     */
    private var cropOutputUri: Uri? = null

    /**
     * Reads the photo from pendingPhotoUri rather than from the result intent. The
     * PhotoChooseDialog callback records that Uri before the camera opens.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val uri = pendingPhotoUri ?: return@registerForActivityResult
        // Avatars go through a square crop first, while poster photos go straight on to
        // onImageUriPicked.
        if (pickingForAvatar) {
            cropImage(uri)
        } else {
            onImageUriPicked(uri)
        }
    }

    /**
     * Both the avatar dialog and PhotoPickerDialog use this launcher, so pickingForAvatar must be
     * set correctly before either of them opens it.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val uri = result.data?.data ?: return@registerForActivityResult
        if (pickingForAvatar) {
            cropImage(uri)
        } else {
            onImageUriPicked(uri)
        }
    }

    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // pickingForAvatar is still true at this point, so onImageUriPicked sends the cropped
            // file on to onAvatarSelected.
            onImageUriPicked(cropOutputUri)
        }
    }

    // ======================== Touch Event Handling ========================

    private val touchRect = Rect()

    // ======================== Recommended Questions ========================

    /**
     * Mutable list backing the edit-mode questions: the questions being edited,
     * followed by an empty input slot while fewer than [MAX_QUESTIONS] are present.
     */
    private val questionList: MutableList<String> = mutableListOf()

    /**
     * Both listeners report positions that index questionList directly, so adapter rows and list
     * entries must stay aligned one to one.
     */
    private val questionEditAdapter = TopicQuestionEditAdapter().apply {
        textChangeListener = { position, text ->
            // Keep slot at [position] in sync with editing, then append a new empty
            // slot if the last one got filled.
            questionList[position] = text
            ensureQuestionSlot {
                // Example: with ["a", ""], typing "b" at position 1 gives ["a", "b"]. That list is
                // below MAX_QUESTIONS and its last entry is not empty, so "" is appended and row 2
                // is refreshed.
                setData(questionList, true)
                notifyItemChanged(position + 1)
            }
        }
        // Example: deleting position 1 from ["a", "b", "c"] leaves ["a", "c"]. Its last entry is
        // not empty, so ensureQuestionSlot adds a fresh input and the list becomes ["a", "c", ""].
        deleteListener = { position ->
            // Release focus and dismiss the IME before the row is removed.
            currentFocus?.let {
                it.clearFocus()
                AndroidUtils.hideKeyboard(it)
            }
            questionList.removeAt(position)
            ensureQuestionSlot()
            lifecycleScope.launchSafely {
                setData(questionList)
            }
        }
    }

    /**
     * Appends an empty slot when the list is empty, or when it holds fewer than
     * [MAX_QUESTIONS] entries and the last one is non-empty.
     */
    private fun ensureQuestionSlot(onAdded: () -> Unit = {}) {
        // A full list of three non-empty questions gets no slot, and an empty last slot is never
        // doubled. The onAdded callback runs only when a slot was actually added.
        if (questionList.isEmpty() || (questionList.size < MAX_QUESTIONS && questionList.last().isNotEmpty())) {
            questionList.add("")
            onAdded()
        }
    }

    // ======================== Poster Items ========================

    private val posterItems: MutableList<TopicPoster> = mutableListOf()

    /**
     * The delete callback's position is used as an index into posterItems. That holds only because
     * updatePosterItems puts the posters first and the add item last.
     */
    private val posterAdapter = UploadPhotoAdapter(1).apply {
        onAddClick = {
            onImageSelect()
        }
        onPhotoClick = { position, item, view ->
            onImagePreview(position, item, view)
        }
        onDeleteClick = { position ->
            ConfirmDialog(this@TopicPersonalActivity)
                .setTitle(AndroidUtils.getString(CommonStrings.confirmDeleteTitle))
                .setMessage("删除后无法恢复")
                .setConfirmColor(AndroidUtils.getColor2(BaseColors.dangerText))
                .setOnConfirm {
                    // The dialog closes right away, and onImageDelete reports its own outcome
                    // through the loading indicator and a toast.
                    onImageDelete(position)
                    it?.dismiss()
                }
                .setOnCancel {
                    it?.dismiss()
                }.create().show()
        }
    }

    // ======================== View Model ========================

    override fun initViewModel() {
        val helper = TopicHelper
        // An empty source leaves no view model to edit, so the screen closes and viewModel stays
        // unassigned.
        if (helper.source.length == 0) {
            finish()
        } else {
            // Fetches the TopicViewModel from AppGlobals.fragmentViewModelStore under the source
            // key instead of creating one for this activity.
            viewModel = AppGlobals.fragmentViewModelStore.get(helper.source, TopicViewModel::class.java)
        }
    }

    // ======================== Insets & Status Bar ========================

    private fun onInsetsApplied(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
        // Bottom padding takes the larger of the navigation bar inset and the keyboard inset. For
        // example, a 48 px navigation bar with an 800 px keyboard gives 800, which lifts the
        // content above the open keyboard.
        v.updatePadding(
            left = 0,
            top = systemBars.top,
            right = 0,
            bottom = navBarInsets.bottom.coerceAtLeast(imeInsets.bottom)
        )
        // The insets are returned without consuming them, so child views still receive them.
        return windowInsets
    }

    // ======================== Data Loading ========================

    override fun initData() {
        if (!::viewModel.isInitialized) return
        // Only Edit results are handled here. Success closes the screen, and failure shows the
        // server message or a fallback string.
        viewModel.operationResults.onEach { result ->
            if (result.first == FileOpType.Edit) {
                dismissLoading()
                if (result.second.isCodeSuc()) {
                    finish()
                } else {
                    showToast(result.second.errMsg.ifEmpty { AndroidUtils.getString(CommonStrings.editFailed) })
                }
            }
        }.launchIn(lifecycleScope)
        // Each emission replaces posterItems completely. This is how uploads and deletes appear
        // once loadTopicDetail has reloaded the data.
        viewModel.postersFlow.onEach { list ->
            posterItems.clear()
            posterItems.addAll(list)
            updatePosterItems()
        }.launchIn(lifecycleScope)
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (!::viewModel.isInitialized) return
        // Without a latest subject value nothing below runs, so no inputs are filled and no click
        // listeners are set, including those for back and save.
        val response = viewModel.subjectData.latestValue() ?: return
        val name = response.data?.name ?: ""
        subjectName = name
        topicName = name
        // ownerInfo keeps the loaded panel, and edits go to editOwnerInfo, made with copy(). With
        // no owner panel both stay null and the owner fields get no listeners.
        response.data?.ownerPanel?.let {
            ownerInfo = it
            editOwnerInfo = it.copy()
        }
        viewModel.postersFlow.value?.let { list ->
            posterList = list
            // Posters are copied into posterItems here. Later emissions from postersFlow replace
            // them in the collector set up in initData.
            posterItems.addAll(list.map { it.copy() })
        }
        response.data?.recommendedQuestions?.let {
            recommendedQuestions = it
            questionList.addAll(it)
        }
        // Adds one empty input slot when fewer than MAX_QUESTIONS came from the server. For
        // example, two questions give ["q1", "q2", ""], while three or more get no slot.
        if (questionList.size < MAX_QUESTIONS) {
            questionList.add("")
        }
        questionEditAdapter.setData(questionList)
        val conversation = response.data?.initialConversation ?: ""
        initialConversation = conversation
        editedConversation = conversation

        mBinding.apply {
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets -> onInsetsApplied(v, insets) }
            etTopicName.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(MainColors.inputBackground), 10.dp(),
                AndroidUtils.getColor2(CommonColors.border), 1.dp()
            )
            etOwnerName.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(MainColors.inputBackground), 10.dp(),
                AndroidUtils.getColor2(CommonColors.border), 1.dp()
            )
            etOwnerDesc.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(MainColors.inputBackground), 10.dp(),
                AndroidUtils.getColor2(CommonColors.border), 1.dp()
            )
            etInitialConversation.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(MainColors.inputBackground), 10.dp(),
                AndroidUtils.getColor2(CommonColors.border), 1.dp()
            )
            // Cancel button: left corners rounded with a border; save button: right corners rounded and filled.
            tvCancel.background = ShapeUtils.cornerShape(
                color = 0,
                topLeft = 10.dp(),
                bottomLeft = 10.dp(),
                strokeWidth = 1.dp(),
                strokeColor = AndroidUtils.getColor2(CommonColors.border)
            )
            tvSave.background = ShapeUtils.cornerShape(
                color = AndroidUtils.getColor2(CommonColors.primary),
                topRight = 10.dp(),
                bottomRight = 10.dp()
            )
            etTopicName.setText(response.data?.name)
            // Each text is trimmed before it is stored, so leading and trailing spaces never reach
            // the request, even though the field itself keeps them.
            etTopicName.doAfterTextChanged {
                topicName = it?.trim()?.toString() ?: ""
            }
            ownerInfo?.let { info ->
                scIntro.isChecked = info.show
                clOwnerIntro.setVisible(info.show)
                etOwnerName.setText(info.name)
                etOwnerDesc.setText(info.description)
                // Memory and disk caching are both off, so the avatar is fetched again on every
                // load. The custom target only sets the drawable once it is ready.
                Glide.with(ivOwnerAvatar)
                    .load(TopicImageUrl(viewModel.topicId, info.avatarUrl))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .transform(CircleCrop())
                    .error(MainDrawables.defaultAvatar)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            ivOwnerAvatar.setImageDrawable(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
                scIntro.setOnCheckedChangeListener { buttonView, isChecked ->
                    onOwnerIntroToggled(this, buttonView, isChecked)
                }
                etOwnerName.doAfterTextChanged {
                    editOwnerInfo?.name = it?.trim()?.toString() ?: ""
                }
                etOwnerDesc.doAfterTextChanged {
                    editOwnerInfo?.description = it?.trim()?.toString() ?: ""
                }
            }
            // Marks this as the avatar flow, so camera, gallery and crop results are routed to
            // onAvatarSelected.
            tvModifyAvatar.click {
                pickingForAvatar = true
                showPhotoChooseDialog()
            }
            rvRecommendQuestion.apply {
                adapter = questionEditAdapter
                layoutManager = LinearLayoutManager(context)
                noItemAnimation()
            }
            rvPoster.apply {
                adapter = posterAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(SpaceItemDecoration(4.dp(), 0))
                noItemAnimation()
            }
            etInitialConversation.setText(initialConversation)
            etInitialConversation.doAfterTextChanged {
                editedConversation = it?.trim()?.toString() ?: ""
            }
            ivBack.click {
                finish()
            }
            tvCancel.click {
                finish()
            }
            // Save does not compare anything with the original values; it always sends the current
            // edited state.
            tvSave.click {
                modifyTopicInfo()
            }
        }
        updatePosterItems()
    }

    // ======================== UI Interaction ========================

    private fun onOwnerIntroToggled(
        binding: ActivityTopicPersonalBinding,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        binding.clOwnerIntro.setVisible(isChecked)
        editOwnerInfo?.show = isChecked
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focused = currentFocus
            if (focused is EditText) {
                // Drop focus and hide the keyboard when tapping outside the focused input.
                focused.getGlobalVisibleRect(touchRect)
                // The focused field's visible bounds are compared with the raw touch point. A tap
                // inside the field keeps focus and leaves the keyboard open.
                if (!touchRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    focused.clearFocus()
                    AndroidUtils.hideKeyboard(focused)
                }
            }
        }
        // The event is always passed to super, so the tap still reaches whichever view was hit.
        return super.dispatchTouchEvent(ev)
    }

    // ======================== Image Selection & Crop ========================

    private fun showPhotoChooseDialog() {
        // The callback records the camera output Uri so that cameraLauncher can read it back after
        // capture.
        PhotoChooseDialog(this, 1)
            .setCameraLauncher(cameraLauncher) { pendingPhotoUri = it }
            .setAlbumLauncher(galleryLauncher)
            .createAndShow()
    }

    private fun cropImage(sourceUri: Uri?) {
        if (sourceUri == null) return
        val outputFile = FileUtils.createImageOutput()
        // createImageOutput may return either a Uri or a File, and either one becomes
        // cropOutputUri. Any other value returns without cropping or using the image.
        cropOutputUri = outputFile as? Uri ?: (outputFile as? File)?.let { Uri.fromFile(it) } ?: return
        // Requests a square 1:1 crop at 400 by 400 in PNG. return-data is false, so the image is
        // written to cropOutputUri instead of coming back inside the result.
        val intent = Intent("com.android.camera.action.CROP").apply {
            // Allows the cropping app to read the source Uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(sourceUri, "image/*")
            putExtra("crop", "true")
            putExtra("aspectX", 1)
            putExtra("aspectY", 1)
            putExtra("outputX", 400)
            putExtra("outputY", 400)
            putExtra("scale", true)
            putExtra("return-data", false)
            putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
            putExtra("noFaceDetection", true)
            putExtra("output", cropOutputUri)
        }
        try {
            cropLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            // No app handles the crop action, so the picked image is used as is.
            onImageUriPicked(sourceUri)
        }
    }

    private fun onImageUriPicked(uri: Uri?) {
        if (uri == null) return
        // A Uri that cannot be turned into a File is dropped silently, with no message.
        val file = FileUtils.getFileFromUri(uri) ?: return
        if (pickingForAvatar) {
            onAvatarSelected(file)
        } else {
            onPhotoSelectForPoster(file)
        }
    }

    private fun onAvatarSelected(file: File) {
        // The picked avatar is shown right away, and the base64 text reaches the server only when
        // Save is pressed. If there is no owner panel, editOwnerInfo is null, so the image is
        // shown but never stored.
        Glide.with(mBinding.ivOwnerAvatar).load(file).transform(CircleCrop()).into(mBinding.ivOwnerAvatar)
        editOwnerInfo?.avatar = FileUtils.toBase64(file)
    }

    // ======================== Submit Edit ========================

    private fun modifyTopicInfo(): Job = lifecycleScope.launchSafely {
        showLoading("")
        // Empty questions, including the trailing input slot, are filtered out of the request.
        val response = viewModel.modifyTopic(
            ModifyTopicReq(
                title = topicName,
                ownerPanel = editOwnerInfo,
                recommendedQuestions = questionList.filter { it.isNotEmpty() },
                initialConversation = editedConversation
            )
        )
        // Stops if the coroutine was cancelled while the request ran, for example when
        // lifecycleScope ends on destroy, so no UI is touched afterwards.
        if (!isActive) return@launchSafely
        dismissLoading()
        if (response.isCodeSuc()) {
            finish()
        } else {
            showToast(response.errMsg.ifEmpty { "修改失败，请稍后再试" })
        }
    }

    // ======================== Poster Management ========================

    private fun onImageSelect() {
        // The limit counts only the posters, not the trailing add item.
        if (posterItems.size >= 3) {
            showToast("最多3张哦~")
            return
        }
        // Switches the shared launchers to the poster flow, which uploads the picked image without
        // cropping it.
        pickingForAvatar = false
        // The lambda opens TopicPosterGenerateDialog with the shared view model.
        PhotoPickerDialog(this, galleryLauncher) {
            TopicPosterGenerateDialog(this, viewModel).createAndShow()
        }.createAndShow()
    }

    private fun onImagePreview(position: Int, item: UploadPhotoItem, view: View) {
        if (item !is ImagePosterItem) return
        // Type 0 opens a shared-element preview of the poster's source URL, and type 1 opens
        // TopicPosterActivity at this position. Other types do nothing.
        if (item.poster.type == 0) {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "image_preview").toBundle()
            MainServiceProvider.toImagePreview(this, item.poster.getSrcUrl(), options = options)
        } else if (item.poster.type == 1) {
            TopicPosterActivity.start(this, position)
        }
    }

    private fun onPhotoSelectForPoster(file: File): Job = lifecycleScope.launchSafely {
        // Scaling runs on the IO dispatcher and finishes before the loading indicator appears.
        val scaledFile = withContext(Dispatchers.IO) {
            ImageUtil.scaleDownFile(file, 1400)
        }
        val body = scaledFile.asRequestBody("image/*".toMediaType())
        // Sends the scaled file as a multipart part named "file" under the view model's topic id.
        val part = MultipartBody.Part.createFormData("file", scaledFile.name, body)
        showLoading("")
        val response = SessionManager.apiService.uploadKnowledgePoster(viewModel.topicId, part)
        if (!isActive) return@launchSafely
        dismissLoading()
        if (response.isCodeSuc()) {
            // The updated poster list arrives through postersFlow, not from this response.
            viewModel.loadTopicDetail()
        } else {
            showToast(response.errMsg.orDefault { AndroidUtils.getString(CommonStrings.uploadFailed) })
        }
    }

    private fun onImageDelete(position: Int): Job = lifecycleScope.launchSafely {
        // getOrNull skips a position that no longer exists, for example after a reload has
        // shortened the list.
        val poster = posterItems.getOrNull(position) ?: return@launchSafely
        showLoading("")
        // Deletes using the poster's own topicId and id, not viewModel.topicId.
        val response = SessionManager.apiService.deleteKnowledgePoster(
            poster.topicId,
            poster.id
        )
        if (!isActive) return@launchSafely
        dismissLoading()
        if (response.isCodeSuc()) {
            viewModel.loadTopicDetail()
        } else {
            showToast(response.errMsg.orDefault { AndroidUtils.getString(CommonStrings.deleteFailed) })
        }
    }

    /** Shows the posters followed by the trailing "add" item. */
    private fun updatePosterItems() {
        // Example: two posters give three adapter items, with the add tile at index 2, so each
        // poster's index matches its adapter position.
        posterAdapter.updateItems(posterItems.map { ImagePosterItem(it) } + UploadItem())
    }

    companion object {
        /** Maximum number of recommended questions kept in the list. */
        private const val MAX_QUESTIONS = 3

        /**
         * No extras are passed, so the caller must set TopicHelper.source beforehand; otherwise
         * initViewModel finishes the screen at once.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, TopicPersonalActivity::class.java))
        }
    }
}
