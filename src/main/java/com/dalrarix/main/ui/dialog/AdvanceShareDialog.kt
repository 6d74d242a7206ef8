/*
 * Shows a bottom-sheet dialog that offers sharing to WeChat or Moments, or uploading a local image
 * and submitting it. The share buttons hand a SHARE_MEDIA value to shareCallback. The upload
 * button opens a picker through a launcher that only exists after createFragment's create callback
 * has registered it. The picked image is copied into the cache directory if needed, scaled, and
 * stored in imageFile. The confirm button then passes that file to imageCallback and closes the
 * dialog.
 */
package com.dalrarix.main.ui.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.utils.ImageUtil
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.DialogUoloadShareImgBinding
import com.dalrarix.main.viewmodel.SearchViewModel
import com.tencent.smtt.sdk.MimeTypeMap
import com.umeng.socialize.bean.SHARE_MEDIA
import app.lifecycle.ScreenUtils
import kotlinx.coroutines.launch
import app.res.ColorRes
import java.io.File
import java.util.UUID

class AdvanceShareDialog(
    activity: FragmentActivity,
    private var shareCallback: ((shareMedia: SHARE_MEDIA)->Unit)?,
    private var imageCallback: ((shareImage: File)->Unit)?,
) : BaseDialogFragment.DialogBuilder<AdvanceShareDialog>(activity) {

    /**
     * Scoped to the activity, so it is the same SearchViewModel instance the activity uses; it is
     * created on the first click that reports an event.
     */
    private val searchViewModel by lazy {
        ViewModelProvider(activity).get(SearchViewModel::class.java)
    }

    private val binding = DialogUoloadShareImgBinding.inflate(LayoutInflater.from(context))

    /**
     * Null until the fragment's create callback registers it; a tap on upload before then only
     * reports the event.
     */
    private var photoPickerLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Set only once a picked image has been copied and scaled; confirm does nothing while it is
     * null.
     */
    private var imageFile: File? = null

    init {
        setupViews()
    }

    private fun setupViews() {
        setContentView(binding.root)
        setWidth(ScreenUtils.getScreenWidth())
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle) //设置窗口弹出动画
        setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(false)

        binding.tvWx.setThrottledClick {
            searchViewModel.reportEvent("SearchDetail-advanceShareClickWx")
            shareCallback?.invoke(SHARE_MEDIA.WEIXIN)
        }
        binding.tvCircle.setThrottledClick {
            searchViewModel.reportEvent("SearchDetail-advanceShareClickTimeLine")
            shareCallback?.invoke(SHARE_MEDIA.WEIXIN_CIRCLE)
        }

        binding.llUpLoad.setThrottledClick {
            searchViewModel.reportEvent("SearchDetail-advanceShareClickUpload")
            // 跳转到照片库选择图片
            val pickIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Intent(MediaStore.ACTION_PICK_IMAGES)
            }else {
                Intent(Intent.ACTION_PICK)
            }
            pickIntent.setType("image/*")
            photoPickerLauncher?.launch(pickIntent)
        }

        binding.tvConfirm.setThrottledClick {
            searchViewModel.reportEvent("SearchDetail-advanceShareClickSubmit")
            // If no image has been picked yet, neither the callback nor dismiss runs, so the
            // dialog stays open.
            activity.lifecycleScope.launch {
                imageFile?.let {
                    imageCallback?.invoke(it)
                    dismiss()
                }
            }
        }

        binding.ivClose.setThrottledClick {
            searchViewModel.reportEvent("SearchDetail-advanceShareClickTopClose")
            dismiss()
        }

    }

    override fun createFragment(): BaseDialogFragment {
        val fragment = super.createFragment()
        fragment.setCreateCallback {
            // Registration happens while the fragment is being created, because the Activity
            // Result API requires launchers to be registered before the fragment is started.
            photoPickerLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                val context = fragment.activity ?: return@registerForActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // 获取选择的图片文件
                    result.data?.data?.let { uri ->
                        val path = if (uri.scheme?.startsWith("content") == true) {

                            // Derives the file extension from the URI's MIME type, e.g. image/png
                            // gives png; an unknown or null type falls back to jpg.
                            val extension =
                                MimeTypeMap
                                    .getSingleton()
                                    .getExtensionFromMimeType(
                                        context.contentResolver.getType(uri)
                                    ) ?: "jpg"
                            // A random UUID name keeps each pick from overwriting an earlier copy
                            // in cacheDir.
                            val fileName = "is_${UUID.randomUUID()}.${extension}"
                            val newPath = File(context.cacheDir, fileName)
                            newPath.createNewFile()
                            // Copies the stream in 1024-byte chunks, writing only count bytes
                            // because the last read is usually partial; read returns -1 at the
                            // end. If either stream cannot be opened, the new file stays empty.
                            context.contentResolver
                                .openOutputStream(Uri.fromFile(newPath))
                                ?.use { fos ->
                                    context.contentResolver.openInputStream(uri)?.use { fis ->
                                        val data = ByteArray(1024)
                                        while (true) {
                                            val count = fis.read(data)
                                            if (count == -1) {
                                                break
                                            } else {
                                                fos.write(data, 0, count)
                                            }
                                        }
                                    }
                                }
                            newPath
                        } else {
                            // Non-content URIs such as file URIs are read in place; a URI with no
                            // path abandons the result.
                            val path = uri.path ?: return@registerForActivityResult
                            File(path)
                        }
                        // Both branches converge here, so the scaled file, not the raw copy, is
                        // what confirm later hands to imageCallback.
                        imageFile = ImageUtil.scaleDownFile(path, 1400)
                        binding.tvConfirm.isEnabled = true
                        binding.tvUploadTitle.text = "上传完成"
                        // Upload is disabled after one successful pick, so the image cannot be
                        // replaced from this dialog.
                        binding.llUpLoad.isEnabled = false
                        binding.tvUploadTitle.setTextColor(
                            AndroidUtils.getColor2(ColorRes.successText)
                        )
                        binding.ivIconSuccess.show()
                    }
                }
            }
        }
        return fragment
    }


}
