/*
 * Builds a dialog that starts downloading one file into the app's download directory as soon as it
 * is constructed, then lets the user share that file. The binding initializer sets up the window
 * and the close and share clicks, then launches the download. DownloadFlowCollector writes
 * progress and results back into this binding. downloadedFile is set only when the target path
 * stays inside the download directory.
 */
package com.dalrarix.main.ui.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.databinding.DialogDownloadMusicBinding
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.download.DownloadManager
import kotlinx.coroutines.launch
import app.lifecycle.ScreenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import files.FileUtils
import toast.ToastUtils
import java.io.File

class DownloadMusicDialog(activity: FragmentActivity, val fileName: String = "", private val url: String = "", private val iconKey:String? = "", private val mimeType: String = "", val callback: ((url: String, fileName: String) -> Unit)? = null) : BaseDialogFragment.DialogBuilder<DownloadMusicDialog>(activity) {

    private var downloadedFile: File? = null

    val binding = DialogDownloadMusicBinding.inflate(LayoutInflater.from(context)).also { binding ->
        setContentView(binding.root)
        // The width is 80% of the screen, for example 864 px on a 1080 px wide screen.
        setWidth((ScreenUtils.getScreenWidth() * .8f).toInt())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(android.R.style.Animation_Toast)
        binding.ivClose.setThrottledClick { dismiss() }
        binding.tvInfo.setThrottledClick {
            shareFile()
        }
        binding.ivType.background = TopicHelper.getFileIcon(iconKey?:"", false)
        // Start the download as soon as the dialog is built
        activity.lifecycleScope.launch {
            val dir = FileUtils.getDownloadDir(AppGlobals.appContext)
            val target = File("$dir/$fileName")
            // The check uses canonical paths, so a fileName such as "../x.mp3" that resolves
            // outside dir is rejected. An empty fileName resolves to dir itself and fails the
            // check too, and in both cases downloadedFile stays null and nothing is downloaded.
            if (isInsideDir(File("$dir"), target)) {
                downloadedFile = target
            }
            downloadedFile?.let { file ->
                DownloadManager
                    .downloadFile(url, file)
                    .flowOn(Dispatchers.Main)
                    .collect(DownloadFlowCollector(activity, this@DownloadMusicDialog))
            }
        }
    }

    private fun isInsideDir(dir: File, file: File): Boolean {
        // The trailing separator keeps sibling folders from matching. For dir /data/dl the base is
        // /data/dl/, so /data/dl2/a.mp3 fails while /data/dl/a.mp3 passes.
        val basePath = dir.canonicalFile.path.trimEnd(File.separatorChar) + File.separator
        return file.canonicalFile.path.startsWith(basePath)
    }

    /**
     * Returns null when the file is missing or the provider cannot map it, and shareFile reports
     * that case with a toast.
     */
    private fun getShareUri(context: Context, file: File?): Uri? {
        if (file != null && file.exists()) {
            val uri = try {
                FileProvider.getUriForFile(context, "com.zallara.fileProvider", file)
            } catch (e: Exception) {
                return null
            }
            // Allow WeChat to read the shared file
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return uri
        }
        return null
    }

    private fun shareFile() {
        if (downloadedFile != null) {
            val uri = getShareUri(activity, downloadedFile)
            if (uri != null) {
                // The chooser carries the content URI and the mimeType given to the constructor,
                // and a failure to start it is shown as a toast.
                val intent = ShareCompat.IntentBuilder(activity)
                    .setStream(uri)
                    .setType(mimeType)
                    .createChooserIntent()
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    ToastUtils.show("没有软件可以打开您的文件")
                }
            } else {
                // 转换失败
                ToastUtils.show("文件打开失败")
            }
        } else {
            ToastUtils.show("还未下载完成，请稍等")
        }

    }

}
