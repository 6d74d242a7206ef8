/*
 * Shows a swipeable gallery of images that arrive as a JSON string, with actions to save, copy,
 * open the source page, or send the image back to the caller as a search. start packs the
 * arguments into intent extras, and initView reads them back, decodes the list, builds the pager
 * and wires the buttons. initData keeps currentImage and the title in step with the selected page,
 * and every action reads currentImage. Saving first requests storage permission, then prefers a
 * bitmap cached from the adapter's load callback over a capture of the pager view.
 */
package com.dalrarix.main.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrarix.common.dialog.PermissionInterceptor
import com.dalrarix.common.utils.ImageUtil
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.hideIf
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.ResourceHelper
import com.dalrarix.main.databinding.ActivityImageLoadBinding
import com.dalrarix.network.params.SearchParams.ImageInfo
import com.dalrarix.view.ImagePagerAdapter
import app.res.StringRes
import app.resources.StringIds
import files.FileUtils
import com.hjq.permissions.XXPermissions
import java.io.File
import toast.ToastUtils

class ImageLoadActivity : BaseDataBindActivity<ActivityImageLoadBinding>() {

    override fun isLoadingEnabled(): Boolean = immersive

    private var index: Int = 0
    private var immersive = false
    private lateinit var photoViewPagerAdapter: ImagePagerAdapter
    private var urlList: String = ""
    private var sessionId: String = ""
    private var imageList: List<ImageInfo> = ArrayList()
    private var sourceKey: Int = 0
    /**
     * The image that the toolbar actions work on, set in initView and again on each page
     * selection.
     */
    var currentImage: ImageInfo? = null
    // Bitmaps reported by the pager adapter, keyed by image URL
    private val bitmapCache = hashMapOf<String, Bitmap>()
    /**
     * When true, the open-page button is dimmed and disabled instead of being shown or hidden by
     * sourceKey.
     */
    private var createImage: Boolean = false

    companion object {
        /**
         * The extra keys written here must match those read in initView. With a launcher, the
         * caller receives the result set by the search button; without one, the activity starts
         * with a plain startActivity and no result is returned.
         */
        fun start(
            context: Context,
            urlList: String,
            index: Int,
            sessionId: String,
            sourceKey: Int = 0,
            isCreateImage: Boolean? = false,
            onIntentReady: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(context, ImageLoadActivity::class.java)
            intent.putExtra("list", urlList)
            intent.putExtra("index", index)
            intent.putExtra("id", sessionId)
            intent.putExtra("key_from", sourceKey)
            intent.putExtra("isCreateImage", isCreateImage)
            // launch returns Unit, which is non-null, so the startActivity branch runs only when
            // no launcher was passed.
            onIntentReady?.let { it.launch(intent) } ?: context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        index = intent?.getIntExtra("index", 0) ?: 0
        urlList = intent?.getStringExtra("list") ?: ""
        sessionId = intent?.getStringExtra("id") ?: ""
        sourceKey = intent?.getIntExtra("key_from", 0) ?: 0
        createImage = intent?.getBooleanExtra("isCreateImage", false) ?: false
        // An empty list finishes the activity, but finish does not return, so the click handlers
        // below are still attached.
        if (urlList.isNotEmpty()) {
            // The anonymous TypeToken keeps the List<ImageInfo> element type, so Gson builds
            // ImageInfo objects instead of maps.
            imageList = Gson().fromJson(
                urlList,
                object : TypeToken<List<ImageInfo>>() {}.type
            )
            photoViewPagerAdapter = ImagePagerAdapter(this, imageList).apply {
                onImageLoaded = { bitmap, url ->
                    bitmapCache[url] = bitmap
                }
            }
            mBinding.ivPreview.adapter = photoViewPagerAdapter
            // index comes straight from the extras and is used unchecked, so it must lie within
            // imageList.
            mBinding.ivPreview.currentItem = index
            currentImage = imageList[index]
            mBinding.tvTitle.text = currentImage?.name ?: ""
            if (createImage) {
                mBinding.tvOpen.isEnabled = false
                mBinding.tvOpen.alpha = 0.5f
            }else{
                // sourceKey 0 shows both the open and search buttons, and any other value hides
                // them.
                mBinding.tvOpen.setVisible(sourceKey == 0)
                mBinding.tvSearch.setVisible(sourceKey == 0)
            }
        } else {
            finish()
        }
        mBinding.ivBack.setThrottledClick {
            finish()
        }
        mBinding.tvDownload.setThrottledClick {
            requestStoragePermission()
        }
        mBinding.tvOpen.setThrottledClick {
            val url = currentImage?.hostPageDisplayUrl.orEmpty()
            if (url.isNotEmpty()) {
                val finalUrl = if (!url.startsWith("http")) "http://$url" else url
                WebViewActivity.start(
                    this@ImageLoadActivity,
                    finalUrl,
                    sessionId
                )
            }
        }
        mBinding.tvTitle.setThrottledClick {
            // The title reuses the open-page handler instead of holding its own copy.
            mBinding.tvOpen.performClick()
        }
        // Share, which copies contentUrl, is hidden only when sourceKey is 2.
        mBinding.ivShare.hideIf(sourceKey == 2)
        mBinding.ivShare.setThrottledClick {
            AndroidUtils.copyToClipboard(this,currentImage?.contentUrl)
            ToastUtils.show(AndroidUtils.getString(StringIds.copySuccess))
        }
        mBinding.tvSearch.setThrottledClick {
            // The caller reads the "question" and "imageInfo" extras from this result intent.
            this@ImageLoadActivity.setResult(
                Activity.RESULT_CANCELED,
                Intent().apply {
                    putExtra("question", currentImage?.name)
                    putExtra("imageInfo", currentImage?.imageInfo)
                }
            )
            finish()
        }
    }

    override fun initData() {
        mBinding.ivPreview.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Repeats initView's title and button setup for the newly selected page, so the
            // actions follow the visible image.
            override fun onPageSelected(position: Int) {
                index = position
                currentImage = imageList[position]
                mBinding.tvTitle.text = "${currentImage?.name ?: ""}"
                if (createImage) {
                    mBinding.tvOpen.isEnabled = false
                    mBinding.tvOpen.alpha = 0.5f
                }else{
                    mBinding.tvOpen.setVisible(sourceKey == 0)
                    mBinding.tvSearch.setVisible(sourceKey == 0)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun requestStoragePermission() {
        // Saves only when every requested permission is granted; a denial returns without any
        // message.
        XXPermissions.with(this)
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .interceptor(PermissionInterceptor())
            .request { permissions, allGranted ->
                if (!allGranted) {
                    return@request
                }
                saveImage()
            }
    }

    /**
     * The cache is filled under the URL passed to onImageLoaded but looked up here by
     * thumbnailUrl. A miss falls back to capturing the pager view as it appears on screen.
     */
    fun saveImage() {
        // Prefer the bitmap already loaded for the thumbnail, else capture the pager view
        val bitmap = currentImage?.thumbnailUrl?.let { bitmapCache[it] }
            ?: ImageUtil.captureView(mBinding.ivPreview)
        val imageSaveFileDir = FileUtils.getImageDir(this)
        // The file name is the current time in milliseconds plus the suffix from FileUtils, so
        // each save creates a new file.
        val imageSaveFile = File(
            imageSaveFileDir,
            System.currentTimeMillis().toString() + FileUtils.getImageSuffix()
        )
        // The Boolean returned by saveBitmap picks the success or failure message, and the bitmap
        // is written as JPEG.
        ToastUtils.show(
            ResourceHelper.getStringById(
                if (ImageUtil.saveBitmap(
                        bitmap,
                        imageSaveFile,
                        Bitmap.CompressFormat.JPEG,
                        false
                    )
                ) StringRes.saveSuccess else StringRes.saveFailed
            )
        )
    }
}
