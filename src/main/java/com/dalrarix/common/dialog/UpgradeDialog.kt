/*
 * Shows an upgrade prompt built from AppViewModel's upgradeConfig. On confirm, it swaps the
 * description panel for a progress panel and fetches the APK into the external cache directory. An
 * APK already in that directory is reused at 100% progress. Otherwise DownloadManager's flow,
 * collected in the view model's scope, drives updateProgress and calls installApk on success.
 * installApk passes the file to the system installer through a FileProvider URI.
 */
package com.dalrarix.common.dialog

import android.content.Intent
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.dalrarix.common.databinding.DialogUpgradeBinding
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.hideIf
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.network.download.DownloadManager
import com.dalrarix.network.download.DownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.resources.StringIds
import app.lifecycle.ScreenUtils
import toast.ToastUtils
import java.io.File

class UpgradeDialog(act: FragmentActivity) : BaseDialogFragment.DialogBuilder<UpgradeDialog>(act) {
    private val binding: DialogUpgradeBinding =
        DialogUpgradeBinding.inflate(LayoutInflater.from(context))
    private val viewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)

    init {
        setContentView(binding.root)
        setWidth((ScreenUtils.getScreenWidth() * 0.8f).toInt())
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(android.R.style.Animation_Toast)

        // When upgradeConfig is null, no text or click handlers are bound and the dialog keeps its
        // default cancel behaviour.
        viewModel.upgradeConfig?.apply {
            binding.tvContent.text = androidUpdateDes
            binding.tvCancel.setThrottledClick { dismiss() }
            binding.tvConfirm.setThrottledClick {
                binding.clDescription.hide()
                binding.clDownload.show()
                downloadApk(androidUpdateUrl, isForceUpgrade())
            }
            val forceUpgrade = isForceUpgrade()
            binding.tvCancel.hideIf(forceUpgrade)
            binding.tvBottom.text = getString2(if (forceUpgrade) StringIds.upgradeBottomForced else StringIds.upgradeBottomOptional)
            if (!forceUpgrade) binding.tvBottom.setThrottledClick { dismiss() }
            // In forced mode the bottom text stays hidden until installApk reveals it as a retry
            // button. In optional mode it acts as a second way to dismiss.
            binding.tvBottom.hideIf(forceUpgrade)
            // A forced upgrade cannot be closed by back press or an outside touch, because
            // tvCancel is hidden too.
            setCancelable(!forceUpgrade)
            setCanceledOnTouchOutside(!forceUpgrade)
        }
    }

    private fun downloadApk(url: String, isForce: Boolean) {
        // xx.apk
        val start = url.lastIndexOf("/")
        val suffix = ".apk"
        val end = url.indexOf(suffix) + suffix.length
        val fileName = if (start in 0..<end) url.substring(start, end) else "dalrarix.apk"
        val apkFile = File("${activity.externalCacheDir}/$fileName")
        // A file left from an earlier run skips the download entirely.
        if (apkFile.exists()) {
            updateProgress(100)
            installApk(apkFile, isForce)
        } else {
            // The collection runs in viewModelScope, so its lifetime follows the view model rather
            // than this dialog.
            viewModel.viewModelScope.launch {
                DownloadManager.downloadFile(url, apkFile)
                    .flowOn(Dispatchers.IO)
                    .collect { state ->
                        when (state) {
                            is DownloadState.DownloadProgress -> updateProgress(state.progress)
                            is DownloadState.DownloadSuccess -> {
                                ToastUtils.show("下载成功")
                                installApk(state.file, isForce)
                            }

                            else -> ToastUtils.show("下载失败")
                        }
                    }
            }
        }

    }

    private fun installApk(file: File, isForce: Boolean) {
        // Forced mode keeps the dialog open and rebinds the bottom text to rerun the install, so a
        // user who leaves the installer can retry.
        if (isForce) {
            binding.tvBottom.show()
            binding.tvBottom.setThrottledClick { installApk(file, true) }
        } else {
            dismiss()
        }
        // 安装apk
        val uri = FileProvider.getUriForFile(
            activity,
            "${activity.packageName}.fileProvider",
            file
        )
        // The authority must match a provider declared as the package name plus ".fileProvider".
        // The read-URI grant lets the installer open the content URI.
        activity.run {
            Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            }.let { startActivity(it) }
        }
    }

    private fun updateProgress(i: Int) {
        // The format string receives the raw percentage, such as 42. Passing true to setProgress
        // animates the bar.
        binding.tvProgress.text = getString2(StringIds.downloadProgressFormat).format(i)
        binding.pbProgress.setProgress(i, true)
    }
}
