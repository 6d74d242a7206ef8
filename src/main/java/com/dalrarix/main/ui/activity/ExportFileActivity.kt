/*
 * Shows the progress of exporting a document and lets the user share the finished file. launch
 * packs a title, type and URL into the starting Intent. initView reads them back, along with the
 * markdown from MmkvStore, picks an export call on SearchViewModel by type, and initData observes
 * exportStatus to switch the status texts and the share icon. Once the view model holds cacheFile,
 * either share control turns it into a content URI through FileProvider and opens a system chooser
 * with an ACTION_SEND intent.
 */
package com.dalrarix.main.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ActivityExportFileBinding
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.SearchParams
import java.io.File
import resource.ColorIds
import resource.StringIds
import toast.ToastUtils

class ExportFileActivity : BaseMvvmActivity<ActivityExportFileBinding, SearchViewModel>() {


    /**
     * Filled in initView; exportType picks both the type icon and which view model export runs.
     */
    var exportTitle: String = ""
    var markdown: String = ""
    var exportType = 0
    var sourceUrl = ""

    companion object {
        fun launch(
            context: Context,
            markdown: String,
            title: String,
            type: Int,
            url: String = ""
        ) {
            val intent = Intent(context, ExportFileActivity::class.java)
            // The title is cut to its first 80 characters, so a 100-character title arrives
            // holding characters 0 to 79.
            intent.putExtra("title", title.take(80))
            intent.putExtra("data", markdown)
            intent.putExtra("type", type)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        mViewModel.exportStatus.observe(this@ExportFileActivity) {
            // Only a status of exactly 1 marks the file ready. Any other value, including 0, keeps
            // sharing disabled and shows the not-ready texts.
            if (it != 1) {
                mBinding.ivShare.isClickable = false
                mBinding.tvStatus.text = AndroidUtils.getString(StringIds.statusNotReady)
                mBinding.tvBtStatus.text = AndroidUtils.getString(StringIds.buttonNotReady)
            } else {
                mBinding.tvStatus.text = AndroidUtils.getString(StringIds.statusReady)
                mBinding.tvBtStatus.text = AndroidUtils.getString(StringIds.buttonReady)

                // The tint is applied only on the ready path, and the not-ready branch resets
                // clickability but not this tint.
                val yellowColorStateList = ContextCompat.getColorStateList(
                    this@ExportFileActivity,
                    ColorIds.shareIconTint
                )
                mBinding.ivShare.setImageTintList(yellowColorStateList)
                mBinding.ivShare.isClickable = true
            }

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        exportTitle = intent?.getStringExtra("title") ?: ""
        // The markdown body comes from MmkvStore under the key md and defaults to empty; the cast
        // expects a String stored there.
        markdown = MmkvStore.get("md", "") as String
        exportType = intent?.getIntExtra("type", 0) ?: 0
        sourceUrl = intent?.getStringExtra("url") ?: ""
        // Type 0 exports Word with the Word icon, 2 exports from sourceUrl with the PPT icon, and
        // 3 uses the secondary URL export with the Word icon. Every other value, 1 included,
        // submits a PDF export.
        when (exportType) {
            0 -> {
                mBinding.ivType.background = AndroidUtils.getDrawable2(DrawableIds.iconWord)
                val params = SearchParams.ExportParams(markdown, exportTitle)
                // Each export runs in lifecycleScope, so it is cancelled when the activity is
                // destroyed.
                lifecycleScope.launchWhenCreated {
                    mViewModel.exportWord(params)
                }
            }
            2 -> {
                mBinding.ivType.background = AndroidUtils.getDrawable2(DrawableIds.iconPpt)
                val params = SearchParams.ExportParams(markdown, exportTitle)
                lifecycleScope.launchWhenCreated {
                    mViewModel.exportFromUrl(sourceUrl, params)
                }
            }
            3 -> {
                mBinding.ivType.background = AndroidUtils.getDrawable2(DrawableIds.iconWord)
                val params = SearchParams.ExportParams(markdown, exportTitle)
                lifecycleScope.launchWhenCreated {
                    mViewModel.exportFromUrlSecondary(sourceUrl, params)
                }
            }

            else -> {
                mBinding.ivType.background = AndroidUtils.getDrawable2(DrawableIds.iconPdf)
                val params = SearchParams.ExportParams(markdown, exportTitle)
                lifecycleScope.launchWhenCreated {
                    mViewModel.exportPdfSubmit(params)
                }
            }
        }
        mBinding.tvBtStatus.click {
            shareFile(0)
        }
        mBinding.ivShare.click {
            shareFile(1)
        }
        mBinding.ivBack.click {
            EventTracker.track(
                "ExportPage-export_page_click",
                mapOf("action" to "pageOut")
            )
            finish()
        }
    }


    /**
     * source selects only the tracked action: 0 comes from the status button and 1 from the share icon.
     */
    fun shareFile(source: Int) {
        // With no cached file yet, tapping either share control closes the page instead of
        // sharing.
        val file = mViewModel.cacheFile
        if (file != null) {
            val fileUri = hostActivity?.let { getFileUri(it, mViewModel.cacheFile) }
            if (fileUri != null) {
                // 创建 ACTION_SEND 的 Intent
                if (source == 0) {
                    EventTracker.track(
                        "ExportPage-export_page_click",
                        mapOf("action" to "click_open_in_other_app", "path" to fileUri)
                    )
                } else {
                    EventTracker.track(
                        "ExportPage-export_page_click",
                        mapOf("action" to "click_share", "path" to fileUri)
                    )
                }
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_STREAM, fileUri)
                    // The read grant lets the app picked in the chooser open the content URI
                    // without needing its own access to the file.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    // A wildcard MIME type keeps the chooser open to any app that accepts a
                    // stream.
                    type = "*/*"
                }
                val chooser = Intent.createChooser(
                    shareIntent,
                    AndroidUtils.getString(StringIds.shareChooserTitle)
                )
                // resolveActivity returns null when nothing can handle the chooser, and then a
                // toast replaces startActivity, which would otherwise throw
                // ActivityNotFoundException.
                if (chooser.resolveActivity(packageManager) != null) {
                    startActivity(chooser)
                } else {
                    ToastUtils.show(AndroidUtils.getString(StringIds.noAppAvailable))
                }
            } else {
                ToastUtils.show(AndroidUtils.getString(StringIds.fileUnavailable))
            }
        } else {
            finish()
        }
    }

    /**
     * Returns null when the file is null or missing, or when FileProvider cannot map it, and
     * otherwise returns a content URI for the given authority.
     */
    fun getFileUri(context: Context, file: File?): Uri? {
        // 检查文件是否存在并生成 URI
        if (file != null && file.exists()) {
            val uri = try {
                FileProvider.getUriForFile(
                    context,
                    "com.zallara.fileProvider",
                    file
                )
            } catch (e: Exception) {
                // FileProvider throws when the file lies outside the paths configured for this
                // authority, and that case also yields null here.
                return null
            }
            // Read access is also granted directly to one fixed package, in addition to the flag
            // that shareFile puts on its intent.
            context.grantUriPermission(
                "com.tencent.mm",
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            return uri
        } else {
            return null
        }
    }
}
