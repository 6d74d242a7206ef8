/*
 * Feedback screen where the user writes a description, attaches up to four photos and submits them
 * with device details through UserViewModel. Text edits are pushed into viewModel.phone, and
 * phoneValid drives the commit button's activated state. Photos arrive from the camera or gallery
 * launchers through addPhoto and are kept in selectedPhotos, sometimes behind a leading upload
 * slot. Every change to that list goes through refreshPhotoViews, which keeps the adapter, the
 * title and view visibility in step. Submitting shows a loading dialog that the feedbackSuccess
 * observer dismisses, and the screen closes on success.
 */
package com.dalrarix.user.about

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.res.StringRes
import com.dalrarix.common.dialog.PhotoChooseDialog
import com.dalrarix.common.model.PhotoItem
import com.dalrarix.common.model.UploadItem
import com.dalrarix.common.model.UploadPhotoItem
import com.dalrarix.common.model.UploadPhotoType
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.getFormattedString
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.urlEncode
import app.lifecycle.ScreenUtils
import com.dalrarix.network.model.Feedback
import com.dalrarix.network.model.FeedbackData
import com.dalrarix.network.model.FeedbackImage
import com.dalrarix.user.adapter.UploadPhotoAdapter
import com.dalrarix.user.databinding.ActivityFeedBackBinding
import com.dalrarix.user.viewmodel.UserViewModel
import decoration.SpacingItemDecoration
import files.FileUtils
import log.LogUtil
import toast.ToastUtils
import userres.UserStrings
import java.io.File
import kotlinx.coroutines.launch

class FeedBackActivity : BaseMvvmActivity<ActivityFeedBackBinding, UserViewModel>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedBackActivity::class.java))
        }
    }

    private val logTag = FeedBackActivity::class.java.simpleName
    /**
     * Set by the dialog's callback before the camera opens, then read back on RESULT_OK, because
     * the camera path takes its URI from here and not from the result intent.
     */
    private var pendingCameraUri: Uri? = null
    /**
     * Holds nothing, or an UploadItem slot at index 0 followed by photos, or four photos and no
     * slot; this same list is handed to the adapter on each refresh.
     */
    private val selectedPhotos = mutableListOf<UploadPhotoItem>()
    private val photoAdapter = UploadPhotoAdapter().apply {
        uploadClickListener = this@FeedBackActivity::selectPhoto
        photoClickListener = { photoItem, view ->
            MainServiceProvider.toImagePreview(
                this@FeedBackActivity,
                path = Uri.fromFile(File(photoItem.path)),
                options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@FeedBackActivity,
                    view,
                    "image_preview"
                ).toBundle()
            )
        }
        deleteClickListener = {
            if (it < selectedPhotos.size) {
                when {
                    // Two or fewer entries means at most the slot and one photo, so any delete
                    // empties the list and the large upload view returns instead of a grid holding
                    // only the slot.
                    selectedPhotos.size <= 2 -> selectedPhotos.clear()
                    else -> selectedPhotos.removeAt(it)
                }
                // Puts the slot back after deleting from a full set: four photos minus one leaves
                // three, so UploadItem goes in at index 0 for four entries again.
                if (selectedPhotos.isNotEmpty() && selectedPhotos.filterIsInstance<UploadItem>().isEmpty()) {
                    selectedPhotos.add(0, UploadItem())
                }
                refreshPhotoViews()
            }
        }
    }

    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            addPhoto(pendingCameraUri)
        }
    }
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // The gallery returns the chosen image as the result intent's data URI.
            addPhoto(result.data?.data)
        }
    }

    private fun addPhoto(uri: Uri?) {
        uri ?: return
        // A null URI, or one FileUtils cannot resolve to a file, leaves the list and views
        // untouched.
        FileUtils.getFileFromUri(uri)?.let { file ->
            LogUtil.info("onPhotoSelect path=${file.absolutePath}, length=${file.length()}", tag = logTag)
            // At most four slots: once full, the leading upload slot gives way to the new photo
            if (selectedPhotos.size < 4) {
                // The first photo also creates the upload slot, so a single pick gives
                // [UploadItem, photo].
                if (selectedPhotos.isEmpty()) {
                    selectedPhotos.add(UploadItem())
                }
                selectedPhotos.add(
                    PhotoItem(file.name, file.absolutePath, FileUtils.toBase64(file))
                )
            } else if (selectedPhotos.first().itemType == UploadPhotoType.Upload.type) {
                selectedPhotos.removeAt(0)
                selectedPhotos.add(
                    PhotoItem(file.name, file.absolutePath, FileUtils.toBase64(file))
                )
            }
            // Also runs when the pick was dropped because four photos are already held.
            refreshPhotoViews()
        }
    }

    override fun initData() {
        // Either outcome closes the loading dialog opened in toFeedBack; only true shows the toast
        // and finishes.
        mViewModel.feedbackSuccess.observe(this) {
            if (it) {
                dismissLoading()
                ToastUtils.show("反馈成功")
                finish()
            } else {
                dismissLoading()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val binding = mBinding
        val viewModel = mViewModel
        binding.run {
            etContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The full content text goes into viewModel.phone, which feeds phoneValid and
                    // so the button's activated look.
                    viewModel.phone.value = s?.toString() ?: ""
                    tvDesCount.text = getFormattedString(UserStrings.plugin_char_count, s?.length ?: 0)
                }
            })
            viewModel.phoneValid.observe(this@FeedBackActivity) {
                binding.btnCommit.isActivated = it
            }
            // Needs at least 11 characters: a 10-character entry gets the minimum-words toast
            // whatever the button's activated state.
            btnCommit.setThrottledClick {
                if ((etContent.text?.toString()?.length
                        ?: 0) <= 10
                ) ToastUtils.show(UserStrings.comment_min_words)
                else {
                    toFeedBack()
                }
            }
            clUploadPhoto.root.setThrottledClick {
                selectPhoto()
            }
            rvPhoto.run {
                adapter = photoAdapter
                // Four columns match the four-entry cap, so a full list fills exactly one row.
                layoutManager = GridLayoutManager(context, 4)
                val spanCount = 4
                val itemSpacing = 10f.dp()
                addItemDecoration(SpacingItemDecoration(spanCount, itemSpacing))
            }
        }
    }

    private fun selectPhoto() {
        // The camera callback stores the output URI that cameraLauncher reads later.
        PhotoChooseDialog(this)
            .setCameraLauncher(
                takePhotoLauncher = cameraLauncher,
                onPhotoUriCallback = { pendingCameraUri = it },
            ).setAlbumLauncher(
                pickImageLauncher = galleryLauncher,
            ).createAndShow()
    }

    private fun toFeedBack() {
        val user = UserServiceProvider.getUserInfo()
        // Contact comes from the logged-in user's phone, or is empty without user info; the device
        // name is manufacturer and model joined by an underscore, then URL-encoded.
        val feedback = Feedback(
            feedback = FeedbackData(
                description = mBinding.etContent.text.toString(),
                contactInformation = user?.phone ?: "",
                source = "android",
                deviceId = ScreenUtils.getDeviceId(),
                osVersion = ScreenUtils.getOsVersion(),
                deviceName = (ScreenUtils.getManufacturer() + "_" + ScreenUtils.getModel()).urlEncode
            ),
            feedbackImageList = selectedPhotos.filterIsInstance<PhotoItem>().map {
                // Only PhotoItem entries are sent, so the upload slot never reaches the request;
                // each image carries the Base64 text computed when it was added.
                FeedbackImage(it.name, it.base64)
            }
        )
        showLoading(StringRes.loading0)
        lifecycleScope.launch {
            mViewModel.sendFeedback(
                feedback
            )
        }
    }

    private fun refreshPhotoViews() {
        val binding = mBinding
        binding.run {
            tvPhotoTitle.text = String.format(
                getString(UserStrings.feedback_photos_title),
                selectedPhotos.filterIsInstance<PhotoItem>().size,
            )
            // An empty list shows the standalone upload view and anything else shows the grid; the
            // title counts photos only, not the slot.
            clUploadPhoto.root.setVisible(selectedPhotos.isEmpty())
            rvPhoto.setVisible(selectedPhotos.isNotEmpty())
            photoAdapter.setData(selectedPhotos)
        }
    }
}
