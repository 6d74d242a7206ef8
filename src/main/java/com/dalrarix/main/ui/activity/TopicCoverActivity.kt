/*
 * Lets the user choose and position a cover image for the item given by the target and id extras,
 * then reports the choice back through the caller's result launcher. start packs the extras,
 * initView reads them and wires the buttons, and initData collects two view-model flows before
 * querying the cover. Uploaded photos come back on textResponse as a new coverId, while preset
 * picks, position changes and restores come back on operationResults. loadCover and showCover size
 * the scroll container around the image and scroll to coverPosition. isChangeCoverSent decides
 * whether a successful operation result closes the page.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.utils.PermissionUtil
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ActivityTopicCoverBinding
import com.dalrarix.main.ui.dialog.TopicCoverDialog
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.TopicOperation
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.framework.ext.latestValue
import app.res.StringRes
import kotlinx.coroutines.launch
import files.FileUtils
import toast.ToastUtils

/**封面页  */
class TopicCoverActivity : BaseMvvmActivity<ActivityTopicCoverBinding, TopicViewModel>() {
    companion object {  //伴生对象
        fun start(
            context: Context,
            result: ActivityResultLauncher<Intent>,
            target: String,
            id: String,
            coverId: String?,
            coverUrl: String?,
            coverPosition: Float
        ) {
            // The extra keys must match the ones initView reads, and launching through the
            // caller's launcher lets the caller receive this page's result.
            Intent(context, TopicCoverActivity::class.java).also {
                it.putExtra("target", target)
                it.putExtra("id", id)
                it.putExtra("coverId", coverId)
                it.putExtra("coverUrl", coverUrl)
                it.putExtra("coverPosition", coverPosition)
                result.launch(it) // 使用ActivityResultLauncher启动
            }
        }
    }

    override fun isLoadingEnabled(): Boolean = loadingEnabled
    private var loadingEnabled = false
    private var coverId: String? = null
    private var coverUrl: String? = null
    /**
     * Stays false while a cover is loading and becomes true only after showCover has measured it,
     * so confirm cannot compute a ratio from a stale imageHeight.
     */
    private var coverMeasured = false
    /**
     * Height of the bitmap once scaled to TopicHelper.maxCoverSize width. Confirm divides by it
     * and scrollToCoverPosition multiplies by it.
     */
    private var imageHeight = 0
    /**
     * True when the next operation result should close the page on success (confirm or restore
     * default). False for uploads and preset picks, so the user can still adjust the position.
     */
    private var isChangeCoverSent = false
    private var mTarget = "topic"
    private var mId = ""

    // 最初的封面中心象素相较图片高度的比例
    private var coverPosition = .5f
    /**
     * Holds a preset's URL until the server accepts the ChangeCover, and only then becomes
     * coverUrl.
     */
    private var tempCoverUrl = ""//临时封面链接

    /** 照片拾取器启动器 */
    private val photoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // 处理OK的拾取结果
        if (it.resultCode == RESULT_OK) {
            // A cancelled pick or a missing URI does nothing.
            val uri = it.data?.data
            if (uri != null) {
                val file = FileUtils.getFileFromUri(uri)
                if (file != null && file.exists()) {
                    showLoading(AndroidUtils.getString(StringRes.uploading))
                    isChangeCoverSent = false
                    mViewModel.uploadTopicCover(mTarget, mId, file)
                } else {
                    showToast(AndroidUtils.getString(StringRes.fileNotFound))
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // Each emission pairs the operation with its response. A successful ChangeCover
            // reloads the cover, and any failure shows a message and hides the loading indicator.
            mViewModel.operationResults.collect { (op, resp) ->
                if (resp.isCodeSuc()) {
                    if (op == TopicOperation.ChangeCover) {
                        // Only a preset pick fills tempCoverUrl, so after a position-only confirm
                        // the cover reloads with its current URL.
                        if (tempCoverUrl.isNotEmpty()) {
                            coverUrl = tempCoverUrl
                            tempCoverUrl = ""
                        }
                        loadCover()
                    }
                } else {
                    val errMsg =
                        resp.errMsg.ifEmpty {
                            // With no server message, the fallback text names the operation.
                            val opName: String = if (op == TopicOperation.ChangeCover) {
                                AndroidUtils.getString(StringRes.changeCover)
                            } else {
                                AndroidUtils.getString(StringRes.operation)
                            }
                            AndroidUtils.getString(StringRes.operationFailed, opName)
                        }
                    ToastUtils.show(errMsg)
                    dismissLoading()
                }
                // Runs after either branch, so a failed confirm or restore leaves the page open,
                // and only a success finishes it.
                if (isChangeCoverSent) {
                    dismissLoading()
                    if (resp.isCodeSuc()) {
                        finish()
                    }
                }
            }
        }
        lifecycleScope.launch {
            mViewModel.textResponse.collect { resp ->
                if (resp.isSuc()) {
                    // The uploaded image's id becomes the cover, and coverUrl is cleared so
                    // loadCover goes through the id-based URL.
                    coverId = resp.data
                    coverUrl = null
                    loadCover()
                } else {
                    val errMsg = resp.errMsg.ifEmpty { AndroidUtils.getString(StringRes.uploadFailed) }
                    showToast(errMsg)
                    dismissLoading()
                }
            }
        }
        // Fills imageState, which tvChangeCover reads. While it has no value, tapping that button
        // does nothing.
        mViewModel.queryTopicCover()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mTarget = intent?.getStringExtra("target") ?: "topic"
        mId = intent?.getStringExtra("id") ?: ""
        coverId = intent?.getStringExtra("coverId")
        coverUrl = intent?.getStringExtra("coverUrl")
        // 0.5 means the image's vertical middle sits at the box centre.
        coverPosition = intent?.getFloatExtra("coverPosition", .5f) ?: .5f

        mBinding.apply {
            ivBack.setThrottledClick {
                finish()
            }
            ivConfirm.setThrottledClick {
                if (coverMeasured) {
                    showLoading("")
                    isChangeCoverSent = true
                    val scrollTop = nsvContainer.scrollY
                    // Ratio of the visible box centre to the scaled image height. Example:
                    // cardWidth 600, scrollY 300 gives centre 600, and with imageHeight 1200 the
                    // position is 0.5.
                    val visibleCenterY = (scrollTop + TopicHelper.cardWidth / 2).toFloat()
                    val position = visibleCenterY / imageHeight
                    mViewModel.changeCover(
                        TopicOperation.ChangeCover,
                        mTarget,
                        mId,
                        scrollRatio = position
                    )
                }
            }
            tvChangeCover.setThrottledClick {
                val image = mViewModel.imageState.latestValue()
                if (image != null) {
                    TopicCoverDialog(
                        this@TopicCoverActivity,
                        image,
                        { image ->
                            showLoading("")
                            // A preset pick keeps the page open, and tempCoverUrl is applied only
                            // on success.
                            isChangeCoverSent = false
                            tempCoverUrl = image.url
                            mViewModel.changeCover(TopicOperation.ChangeCover, mTarget, mId, imgId = image.id)
                        },
                        { choosePhoto() },
                        {
                            // 恢复默认封面
                            showLoading("")
                            // Restoring the default closes the page once the server succeeds.
                            isChangeCoverSent = true
                            mViewModel.deleteTopicCover(mTarget, mId)
                        }
                    ).createAndShow()
                }
            }
            // The cover's minimum height and the box height both equal cardWidth, the square the
            // user frames the image in.
            ivCover.minimumHeight = TopicHelper.cardWidth
            vBox.layoutParams = vBox.layoutParams.apply {
                height = TopicHelper.cardWidth
            }
        }
        loadCover()
    }

    private fun choosePhoto() {
        // Android 13 and later use READ_MEDIA_IMAGES with the system picker, and older versions
        // use storage permission with ACTION_GET_CONTENT.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        PermissionUtil.requestPermissions(this, permissions) {
            /*PhotoPicker*/
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // 在Android 13 (API等级 33)或更高版本上使用新的Photo Picker
                Intent(MediaStore.ACTION_PICK_IMAGES)
            } else {
                Intent(Intent.ACTION_GET_CONTENT)
            }
            intent.type = "image/*"
            photoPickerLauncher.launch(intent)
        }
    }

    private fun loadCover() {
        // Blocks confirm until showCover has measured the newly loaded image.
        coverMeasured = false
        mBinding.ivCover.let {
            // Passes coverUrl, coverId and an id-based thumbnail URL to TopicHelper.loadCover,
            // which delivers the bitmap to showCover.
            TopicHelper.loadCover(
                it, coverUrl, coverId, "${UrlConfig.host("files.example")}/api/${mTarget}/${mId}/cover-image?imgId=${coverId}&thumbnail=true"
            ) { image ->
                showCover(image)
            }
        }
    }

    private fun showCover(image: Bitmap?) {
        // A null bitmap clears the view and leaves coverMeasured false.
        dismissLoading()
        mBinding.apply {
            ivCover.setImageBitmap(image)
            image?.let {
                // 设置来获取View的宽/高
                ivCover.post {
                    val bodyHeight = tvChangeCover.top - clToolbar.bottom
                    val scale = TopicHelper.maxCoverSize / image.width.toFloat()
                    // Example: maxCoverSize 1000 and a 500×1500 bitmap give scale 2 and
                    // imageHeight 3000.
                    imageHeight = (scale * image.height).toInt()
                    // An image at least as tall as the box is shown whole. A shorter one is
                    // cropped to fill cardWidth.
                    ivCover.adjustViewBounds = imageHeight >= TopicHelper.cardWidth
                    ivCover.scaleType = if (ivCover.adjustViewBounds)
                        ImageView.ScaleType.FIT_CENTER
                    else ImageView.ScaleType.CENTER_CROP
                    ivCover.layoutParams = ivCover.layoutParams.apply {
                        height = imageHeight.coerceAtLeast(TopicHelper.cardWidth)
                    }
                    // 图片整体高度过盒子高度时, 图片下方留盒子一半高度作为安全区
                    val safeHeight = (imageHeight * 2 - TopicHelper.cardWidth)
                        .coerceAtLeast(TopicHelper.cardWidth)
                        .coerceAtMost(bodyHeight)
                    // Example: cardWidth 600, imageHeight 1000, bodyHeight 1500 give safeHeight
                    // min(max(1400, 600), 1500) = 1400, then padding (1400 - 600) / 2 = 400 at top
                    // and bottom.
                    val padding = (safeHeight - TopicHelper.cardWidth).coerceAtLeast(0) / 2
                    coverMeasured = true
                    nsvContainer.setPadding(0, padding, 0, padding)
                    nsvContainer.layoutParams = nsvContainer.layoutParams.apply {
                        height = safeHeight
                    }
                    // Posting again lets the new height and padding apply before scrolling.
                    nsvContainer.post {
                        scrollToCoverPosition()
                    }
                }
            }
        }
    }

    // 滚动到初始的封面位置
    private fun scrollToCoverPosition() {
        mBinding.nsvContainer.run {
            // The inverse of confirm's formula. Example: imageHeight 3000, coverPosition 0.5 and
            // cardWidth 600 scroll to 1500 - 300 = 1200.
            val targetPosition = (imageHeight * coverPosition - TopicHelper.cardWidth / 2).toInt()
            scrollTo(0, targetPosition)
        }
    }
}
