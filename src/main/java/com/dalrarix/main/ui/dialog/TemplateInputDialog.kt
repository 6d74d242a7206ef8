/*
 * A bottom-sheet dialog fragment lets the user fill a text template in a WebView editor loaded
 * from bundled assets, optionally attach up to ten images, and then start a search. The
 * CustomDataItem passed through the arguments is deep-copied, and EditorPageClient pushes its
 * filled template into the page once the page has loaded. The page reports edits through
 * NativeHandler.postMessage, which keeps inputText and the send icon current. In image mode,
 * uploadImages holds the photos plus one add slot; on send, the photos are uploaded two at a time
 * to fill their imageId, then the search starts. The result callback receives 0 after a send and 1
 * after a back or cancel, so the dialog must be opened through show so that the "data" argument
 * exists.
 */
package com.dalrarix.main.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.ActionMode
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.common.dialog.PhotoChooseDialog
import com.dalrarix.common.model.BaseH5Param
import com.dalrarix.common.model.PhotoItem
import com.dalrarix.common.model.Search
import com.dalrarix.common.model.UploadItem
import com.dalrarix.common.model.UploadPhotoItem
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.ImageUtil
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.*
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AndroidUtils.pxToDp
import com.dalrarix.framework.utils.LoadingUtils
import com.dalrarix.glide.loadMultiFile
import com.dalrarix.main.R
import com.dalrarix.main.adapter.CustomVariableAdapter
import com.dalrarix.main.adapter.UploadPhotoAdapter
import com.dalrarix.main.databinding.DialogTemplateInputBinding
import com.dalrarix.network.model.CustomDataItem
import app.lifecycle.ScreenUtils
import app.session.SessionManager
import kotlinx.coroutines.launch
import decoration.SpaceItemDecoration
import files.FileUtils
import log.LogUtil
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Semaphore
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

/**
 * 模板输入底部弹窗
 */
@SuppressLint("SetJavaScriptEnabled")
class TemplateInputDialog : DialogFragment() {
    /**
     * Assigned in onCreateView and used by every later callback, including the WebView client and
     * the JavaScript bridge.
     */
    lateinit var binding: DialogTemplateInputBinding
    /**
     * Latest editor text reported by the page's contentChanged message; while it is empty, sending
     * does nothing.
     */
    private var inputText = ""
    private var isEditMode = false

    /**
     * Copied from the item's isImage flag; it gates the image list, the send condition and the
     * upload step.
     */
    private var isImageMode: Boolean = false
    private val customEditAdapter = CustomVariableAdapter()
    /**
     * Deep copy, so variable edits change this copy and not the item that was passed to show.
     */
    private var customDataItem: CustomDataItem? = null
    var onResultCallback: ((Int) -> Unit)? = null
    /**
     * Stored by the camera option before capture and read when cameraLauncher returns RESULT_OK.
     */
    private var pendingImageUri: Uri? = null

    /**
     * Its result is ignored; it only gives toSearchInfo a launcher to start the search screen
     * with.
     */
    private val placeholderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    /**
     * Anchors the window to the bottom with a transparent background so the layout draws its own
     * surface, and dims the content behind it by half.
     */
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        return super.onCreateDialog(bundle).apply {
            window?.apply {
                setGravity(Gravity.BOTTOM)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) // 暗背景
                setDimAmount(0.5f) // 压暗层
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel by back key or outside tap reports 1, the same value the back icon reports.
        onResultCallback?.invoke(1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogTemplateInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The WebView is destroyed before super while binding still points at this view.
        binding.wvInput.destroy()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // 宽充满，高度40%
        val height = (0.4f * ScreenUtils.getScreenHeight()).toInt()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the argument is missing or of another type, no listener is attached and the page is
        // never loaded.
        val dataItem = arguments?.getSerializable("data") as? CustomDataItem ?: return
        customDataItem = dataItem.deepCopy()

        isImageMode = dataItem.isImage

        // 仅在有变量时显示编辑入口
        binding.tvCustomEdit.setVisible(!dataItem.variables.isNullOrEmpty())

        binding.ivBack.setThrottledClick {
            onResultCallback?.invoke(1)
            dismiss()
        }

        binding.tvTitle.text = dataItem.name

        // In image mode the horizontal list starts with only the add slot from uploadImages.
        if (isImageMode) {
            binding.rvImage.apply {
                show()
                adapter = imageAdapter
                layoutManager =
                    LinearLayoutManager(binding.rvImage.context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(SpaceItemDecoration(4.dp(), 0))
                noItemAnimation()
            }
            imageAdapter.setData(uploadImages)

            // 默认的示例图片
            dataItem.imageProps?.exampleImages?.takeIf { it.isNotEmpty() }
                ?.let { images ->
                    lifecycleScope.launch {
                        binding.root.context.loadMultiFile(images).forEach {
                            addImage(it)
                        }
                    }
                }
        }

        binding.rvCustomEdit.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(binding.rvCustomEdit.context)
            adapter = customEditAdapter
        }

        // toList gives the adapter its own list instead of the item's variable collection.
        customEditAdapter.setData(customDataItem?.variables?.toList())

        // 编辑
        binding.tvCustomEdit.setThrottledClick {
            isEditMode = true
            updateEditMode()
        }

        // 确定
        binding.tvCustomConfirm.setThrottledClick {
            // Switches back to the editor, then rebuilds the template from the copy before its
            // variables are replaced by the edited ones.
            isEditMode = false
            updateEditMode()
            val newVariables = customEditAdapter.getVariables()

            // 更新模版
            val template = customDataItem?.replaceBracketsWithInputs(customDataItem?.template ?: "")
            customDataItem?.variables = newVariables
            customDataItem?.template = template

            val gson = com.google.gson.Gson()
            // Gson turns the string into a quoted, escaped JavaScript literal, so quotes or
            // newlines in the text can't break the call; every "【】" pair is removed first.
            val jsValue = gson.toJson(customDataItem?.filledTemplate?.replace("【】", "") ?: "")
            binding.wvInput.evaluateJavascript("setEditContent($jsValue)", null)
        }

        // JavaScript is enabled so the page's functions can run, and nativeHandler is exposed to
        // the page as the message channel.
        binding.wvInput.apply {
            setBackgroundColor(0)
            settings.javaScriptEnabled = true
            addJavascriptInterface(NativeHandler(), "nativeHandler")
            webViewClient = EditorPageClient(dataItem, binding)
            loadUrl("file:///android_asset/index.html")
        }

        binding.ivSend.setThrottledClick { onSendClick(dataItem) }
    }

    /**
     * Exactly one of the variable list and the editor is visible at a time, with the matching Edit
     * or Confirm button.
     */
    private fun updateEditMode() {
        binding.run {
            if (isEditMode) {
                tvCustomConfirm.show()
                tvCustomEdit.hide()
                rvCustomEdit.show()
                wvInput.hide()
            } else {
                tvCustomConfirm.hide()
                tvCustomEdit.show()
                rvCustomEdit.hide()
                wvInput.show()
            }
        }
    }

    /**
     * The guards match updateSendIcon, so a tap on the disabled icon does nothing.
     */
    private fun onSendClick(item: CustomDataItem) = lifecycleScope.launch {
        val activity = activity ?: return@launch

        if (inputText.isEmpty()) return@launch
        if (isImageMode && uploadImages.none { it is PhotoItem }) return@launch

        if (isImageMode) {
            loadingUtils?.show("")

            uploadImage()

            // If the lifecycle scope was cancelled during the upload, the search is not launched.
            if (!isActive) return@launch

            loadingUtils?.dismiss()
        }

        // Items of type "html" always request beautified output; the others follow the saved
        // preference.
        val base = Search.Base(
            inputText,
            engineType = "",
            mode = "detail",
            beautifyOutput = if (item.type != "html") {
                AppPreferences.beautifyOutput
            } else true
        )
        // The image IDs follow list order; a photo keeps whatever imageId it had if its upload did
        // not succeed.
        val image = if (isImageMode) {
            Search.ImageSearch(uploadImages.filterIsInstance<PhotoItem>().map { it.imageId }, null)
        } else null
        MainServiceProvider.toSearchInfo(activity, placeholderLauncher, base, searchImage = image)

        // Reports 0 before dismissing; dismissAllowingStateLoss lets this run even after the state
        // has been saved.
        onResultCallback?.invoke(0)
        dismissAllowingStateLoss()
    }

    /**
     * For example, in image mode with text but only the add slot, the icon stays disabled until a
     * photo is added.
     */
    private fun updateSendIcon(text: String) {
        inputText = text
        val res = if (text.isNotEmpty() && (!isImageMode || uploadImages.any { it is PhotoItem })) R.drawable.ic_send_enable
        else R.drawable.ic_send_disable
        binding.ivSend.setImageResource(res)
    }

    /**
     * The page calls postMessage on a WebView background thread, so UI work is posted to the main
     * thread, and a message that fails to parse is dropped.
     */
    inner class NativeHandler {
        @JavascriptInterface
        fun postMessage(message: String) {
            val h5Param = try {
                selectGson(true).fromJson(message, BaseH5Param::class.java)
            } catch (_: Throwable) {
                null
            } ?: return
            when (h5Param.type) {
                "contentChanged" -> binding.root.post { updateSendIcon(h5Param.value) }
                "showSelectMenu" -> {
                    val callback = SelectionActionCallback()
                    // The floating action mode is started from the activity's lifecycle scope,
                    // which runs it on the main thread.
                    activity?.lifecycleScope?.launch {
                        binding.wvInput.startActionMode(callback, ActionMode.TYPE_FLOATING)
                    }
                }

                "showKeyboard" -> {
                    showKeyboard()
                }
            }
        }

        /**
         * Floating menu with a paste action that writes the clipboard's first text item into the
         * editor.
         */
        inner class SelectionActionCallback : ActionMode.Callback {
            override fun onCreateActionMode(
                mode: ActionMode,
                menu: Menu
            ): Boolean {
                mode.menuInflater.inflate(R.menu.menu_paste, menu)
                return true
            }

            override fun onPrepareActionMode(
                mode: ActionMode,
                menu: Menu
            ): Boolean {
                // Returning false tells the framework that the menu was not changed.
                return false
            }

            override fun onActionItemClicked(
                mode: ActionMode,
                item: MenuItem
            ): Boolean {
                if (item.itemId == R.id.action_paste) {
                    val clipboard =
                        activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                    // With no clip, no items or no text, pasteData is empty and nothing is
                    // inserted.
                    val pasteData = if (clipboard.hasPrimaryClip()) {
                        val clip = clipboard.primaryClip
                        if (clip != null && clip.itemCount > 0) {
                            clip.getItemAt(0).text?.toString() ?: ""
                        } else ""
                    } else ""

                    if (pasteData.isNotEmpty()) {
                        // JSONObject.quote makes a JavaScript string literal, so the pasted text
                        // can't end the script early.
                        val safeText = JSONObject.quote(pasteData)
                        binding.wvInput.evaluateJavascript(
                            "document.execCommand('insertText', false, $safeText);",
                            null
                        )
                    }

                    // The menu closes after a paste, even an empty one.
                    mode.finish()
                    return true
                }
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode) {}
        }
    }

    /**
     * When several images are picked they arrive in clipData, which takes precedence; a single
     * pick comes in data.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data ?: return@registerForActivityResult

                intent.clipData?.let { clip ->
                    for (i in 0 until clip.itemCount) {
                        val uri = clip.getItemAt(i).uri
                        addImageFromUri(uri)
                    }
                } ?: intent.data?.let { uri ->
                    addImageFromUri(uri)
                }
            }
        }

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                addImageFromUri(pendingImageUri)
            }
        }

    /**
     * Created on first use; it is null if the fragment has no context at that moment.
     */
    private val loadingUtils by lazy {
        context?.let { LoadingUtils(it) }
    }

    /**
     * A null URI, or one that FileUtils can't turn into a file, is ignored.
     */
    private fun addImageFromUri(uri: Uri?) {
        uri ?: return
        val file = FileUtils.getFileFromUri(uri) ?: return
        addImage(file)
    }

    /**
     * Below ten entries the photo is inserted before the add slot, so [P1, P2, Add] becomes [P1,
     * P2, New, Add]; at ten entries the last entry is replaced, so [P1..P9, Add] becomes ten
     * photos with no add slot.
     */
    private fun addImage(file: File) {
        val newPhoto = PhotoItem(
            name = file.name,
            path = file.absolutePath
        )

        when {
            uploadImages.size < 10 -> {
                val uploadIndex = uploadImages.indexOfLast { it is UploadItem }
                if (uploadIndex != -1) uploadImages.add(uploadIndex, newPhoto)
            }

            uploadImages.lastOrNull() != null -> {
                uploadImages.removeAt(uploadImages.lastIndex)
                uploadImages.add(newPhoto)
            }
        }

        refreshImageList()
    }

    /**
     * It starts with a single add slot; addImage and deleteImage keep it as the last entry while
     * the list is below ten.
     */
    private val uploadImages = mutableListOf<UploadPhotoItem>().apply {
        add(UploadItem())
    }

    /**
     * After removing a photo the add slot is restored if it is absent, so deleting one of ten
     * photos leaves nine photos plus the slot.
     */
    private fun deleteImage(index: Int) {
        uploadImages.removeAt(index)

        if (uploadImages.all { it !is UploadItem })
            uploadImages.add(UploadItem())

        refreshImageList()
    }

    /**
     * Created lazily with callbacks that route taps on the add slot, photos and delete buttons to
     * this fragment.
     */
    private val imageAdapter by lazy {
        UploadPhotoAdapter().apply {
            onAddClick = { selectImage() }
            onPhotoClick = { index, data, view -> previewImage(index, data, view) }
            onDeleteClick = { deleteImage(it) }
        }
    }

    /**
     * The send icon is recomputed because the number of photos affects whether sending is allowed.
     */
    private fun refreshImageList() {
        imageAdapter.setData(uploadImages)

        updateSendIcon(inputText)
    }

    /**
     * Only real photos open a preview, with a shared-element transition named "image_preview" from
     * the tapped view.
     */
    private fun previewImage(index: Int, data: UploadPhotoItem, view: View) {
        val activity = activity ?: return
        if (data !is PhotoItem) return
        MainServiceProvider.toImagePreview(
            activity,
            path = File(data.path).toUri(),
            options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, view, "image_preview")
                .toBundle()
        )
    }

    /**
     * coroutineScope waits for every upload, and the semaphore allows two at once; the finally
     * block releases the permit even when an upload throws or is cancelled.
     */
    private suspend fun uploadImage() = coroutineScope {
        val semaphore = Semaphore(2)

        uploadImages
            .filterIsInstance<PhotoItem>()
            .map { image ->
                async {
                    semaphore.acquire()
                    try {
                        val scaledFile = ImageUtil.scaleDownFile(File(image.path), 1400)

                        val requestFile =
                            scaledFile.asRequestBody("image/*".toMediaType())

                        val body =
                            MultipartBody.Part.createFormData(
                                "file", scaledFile.name, requestFile
                            )

                        val response =
                            SessionManager.apiService.uploadImageFile(body)

                        // Only a successful response sets imageId, to the returned data or to an
                        // empty string.
                        if (response.isSuc()) {
                            image.apply {
                                imageId = response.data ?: ""
                            }
                        }
                    } finally {
                        semaphore.release()
                    }
                }
            }.awaitAll()
    }

    /**
     * Multiple selection is allowed; the camera callback stores the target URI before capture so
     * cameraLauncher can read it back.
     */
    private fun selectImage() {
        val activity = activity ?: return

        PhotoChooseDialog(activity)
            .setAllowMultiple(true)
            .setCameraLauncher(cameraLauncher) {
                pendingImageUri = it
            }
            .setAlbumLauncher(pickImageLauncher)
            .createAndShow()
    }

    private fun showKeyboard() {
        // Posting moves the call from the JavaScript thread to the main thread and runs it after
        // the current message.
        binding.root.post {
            focusWebView()
        }
    }

    private fun focusWebView() {
        binding.wvInput.apply {
            // Clearing focus first makes requestFocus take effect even if the WebView already had
            // focus.
            clearFocus()
            requestFocus()
        }
        AndroidUtils.focusAndShowKeyboard(binding.wvInput)
    }

    /**
     * Factory that sets the result callback and puts the item into the arguments that
     * onViewCreated reads.
     */
    companion object {
        /**
         * @param onResult 0: 输入并返回、1: 直接返回
         */
        fun show(
            fm: FragmentManager,
            item: CustomDataItem,
            isEdit: Boolean = false,
            onResult: ((Int) -> Unit)? = null
        ) {
            val dialog = TemplateInputDialog()
            dialog.onResultCallback = onResult
            dialog.arguments = Bundle().apply {
                putSerializable("data", item)
            }
            dialog.show(fm, "TemplateInputDialog")
        }
    }

    /**
     * After index.html finishes loading, fills the editor, sets its height and, for two item
     * names, a placeholder.
     */
    class EditorPageClient(
        private val item: CustomDataItem,
        private val binding: DialogTemplateInputBinding
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            LogUtil.debug("setEditContent :setEditContent('${item.filledTemplate}')")
            val gson = com.google.gson.Gson()
            // Gson makes an escaped JavaScript string literal from the template, as the Confirm
            // button does.
            val jsValue = gson.toJson(item.filledTemplate)
            binding.wvInput.evaluateJavascript("setEditContent($jsValue)", null)

            // The WebView's current height in pixels is converted with pxToDp before it is passed
            // to the page.
            binding.wvInput.evaluateJavascript(
                "updateContainerHeight(${pxToDp(binding.wvInput.height)})",
                null
            )

            // Items with any other name keep the page's default placeholder.
            when {
                item.name == "画图" -> binding.wvInput.evaluateJavascript(
                    "updatePlaceholder('请描述您的画图要求')",
                    null
                )

                item.name == "P图" -> binding.wvInput.evaluateJavascript(
                    "updatePlaceholder('上传后，输入您的P图要求')",
                    null
                )
            }
        }
    }
}
