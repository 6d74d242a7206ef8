/*
 * Holds shared helpers for topic screens: cached lookups of knowledge and video records through
 * SessionManager.apiService, cover image loading, file-type labels and icons, rotating default
 * icons, per-topic passwords in MmkvStore, and launchers for web pages. A cover flows from
 * loadCover, which has Glide fetch it as a File, to loadCoverBitmap, which decodes it on an IO
 * coroutine with a sample size from calculateInSampleSize and returns the Bitmap on the main
 * thread. The caches and the source and shareKey fields are plain mutable state on the object,
 * shared by every caller.
 */
package com.dalrarix.main.utils

import config.UrlConfig
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.R.drawable
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.SubjectData
import com.dalrarix.network.params.VideoInfo
import com.dalrarix.view.TagDrawable
import app.session.SessionManager
import app.lifecycle.ScreenUtils
import image.AvatarGlideKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

object TopicHelper {

    var currentTopicId :String? = null
    // 当前专题页的来源 key；调用方既用 source 属性，也用 getSource()/setSource()
    @get:JvmName("sourceKey")
    @set:JvmName("sourceKey")
    var source = ""

    /**
     * The property accessors are renamed to sourceKey on the JVM so that these explicit functions
     * can take the getSource/setSource signatures without a declaration clash.
     */
    fun getSource(): String = source

    fun setSource(value: String) {
        source = value
    }

    /** The share key the open topic screen was reached with; cleared when it closes. */
    var shareKey: String? = null
    val subjectCache = mutableMapOf<String,SubjectData>()
    val videoInfoCache = mutableMapOf<String,VideoInfo>()
    val fileContents = mutableMapOf<String,FileContent>()
    val maxCoverSize = ScreenUtils.getMaxSizePx()

    /**
     * Returns the cached entry when the id is present; otherwise it fetches and caches only a
     * successful, non-null result. A failed response that still carries data is returned but not
     * cached, so the next call fetches again.
     */
    suspend fun getKnowledgeById(id:String) : SubjectData? {
        if(subjectCache.containsKey(id)) return subjectCache[id]
        val result = SessionManager.apiService.getKnowledge(id)
        val newData = result.data
        if(result.isSuc() && newData != null) {
            subjectCache[id] = newData
        }
        return newData
    }

    /**
     * Uses the same cache-then-fetch rule as getKnowledgeById, applied to video info.
     */
    suspend fun getVideoInfoById(id:String) : VideoInfo? {
        if(videoInfoCache.containsKey(id)) return videoInfoCache[id]
        val result = SessionManager.apiService.getFileVideo(id)
        val newData = result.data
        if(result.isSuc() && newData != null) {
            videoInfoCache[id] = newData
        }
        return newData
    }


    /**
     * onSuc(null) is called synchronously only when no load can start. Once Glide starts, onSuc
     * runs only with a decoded bitmap, so a failed fetch or decode never calls it.
     */
    fun loadCover(imageView: ImageView,id:String?,path: String?,customCoverUrl: String, onSuc:(b: Bitmap?)->Unit) {
        val target = object: CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                loadCoverBitmap(resource.absolutePath, onSuc)
            }
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }
        // A non-empty id wins and is used directly as the Glide model. Otherwise a non-empty path
        // needs a non-empty customCoverUrl, wrapped in AvatarGlideKey. The trailing elvis fires
        // only when both id and path are empty, because each let branch yields a non-null value.
        id.takeIf { it.isNullOrEmpty().not() }?.let {
            Glide.with(imageView).asFile().load(id).into(target)
        } ?: path.takeIf { it.isNullOrEmpty().not() }?.let {
            if(customCoverUrl.isNullOrEmpty().not()) {
                Glide.with(imageView).asFile().load(AvatarGlideKey(it,customCoverUrl)).into(target)
            }else{
                onSuc.invoke(null)
            }
        } ?: onSuc.invoke(null)
    }


    /**
     * Only "word", in any case, keeps mixed case; other types are uppercased. For example, "pdf"
     * gives ("PDF", #E08484), while "docx" gives "DOCX", which misses the "DOC" branch and gets
     * the default #6078A0.
     */
    fun getTypeLabelColor(type: String): Pair<String, Int> {
        val label = type.lowercase().let {
            if (it == "word") "Word" else type.uppercase()
        }
        val colorStr = when(label) {
            "Word","DOC" -> "#5598F6"
            "HTML" -> "#757BE3"
            "PNG" -> "#936DE7"
            "PPT","PDF" -> "#E08484"
            else -> "#6078A0"
        }
        return label to Color.parseColor(colorStr)
    }

    /**
     * isWebsite overrides every type, including png. The pdf test is a case-sensitive contains, so
     * "application/pdf" maps to the pdf icon, while "PDF" matches nothing and becomes a tag
     * showing "PDF".
     */
    fun getFileIcon(type:String,isWebsite : Boolean = false) : Drawable {
        if(type.equals("png",true) && !isWebsite) {
            val colorStr = "#8055D5"
            return TagDrawable("PNG",Color.parseColor(colorStr))
        }
        val drawableRes : Int = when{
            isWebsite -> drawable.ic_website
            type.contains("pdf") -> drawable.ic_file_pdf
            type.equals("word",true) || type.startsWith("doc",true) || type.equals("docx",true)-> drawable.ic_file_word
            type.equals("powerpoint",true) || type.equals("ppt",true) || type.equals("pptx",true)-> drawable.ic_file_ppt
            type.equals("image/jpeg",true) || type.equals("jpeg",true) || type.equals("jpg",true)-> drawable.ic_file_jpeg
            type.equals("txt",true) -> drawable.ic_file_txt
            type.equals("text",true) -> drawable.ic_file_txt
            type.equals("epub",true) -> drawable.ic_file_epub
            type.equals("azw3",true) -> drawable.ic_file_azw3
            type.equals("html",true) -> drawable.ic_file_html
            type.equals("mobi",true) -> drawable.ic_file_mobi
            type.equals("pro",true) -> drawable.ic_file_html
            else ->{ val colorStr = "#8055D5"
                return TagDrawable(type,Color.parseColor(colorStr))
            }
        }
        return AndroidUtils.getDrawable2(drawableRes)
    }


    /**
     * Cycles through nine defaults by position; index 10 gives 10 % 9 = 1, which is
     * topic_default_k. A negative index yields a negative remainder and falls to the else branch.
     */
    fun getDefaultIconRes(index:Int) : Int {
        return when ((index) % 9) {
            0 -> drawable.topic_default_j
            1 -> drawable.topic_default_k
            2 -> drawable.topic_default_l
            3 -> drawable.topic_default_m
            4 -> drawable.topic_default_n
            5 -> drawable.topic_default_o
            6 -> drawable.topic_default_p
            7 -> drawable.topic_default_q
            8 -> drawable.topic_default_r
            else -> drawable.topic_default_j
        }
    }

    /**
     * Read on every access, so it follows the current AppPreferences flag without needing a
     * refresh.
     */
    val cardWidth: Int get() {
        return if(AppPreferences.isNewVersionTopic) 140.dp() else 178.dp()
    }

    /**
     * The file is decoded twice. The first pass reads only the bounds; the second decodes at the
     * computed sample size in RGB_565, which uses two bytes per pixel. Each call launches on a new
     * IO scope.
     */
    private fun loadCoverBitmap(cover : String?,onSuc:(b: Bitmap)->Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            kotlin.runCatching { BitmapFactory.decodeFile(cover, options) }.onFailure { it.printStackTrace() }
            val imageWidth = options.outWidth // 获取图片宽度
            val imageHeight = options.outHeight // 获取图片高度
            options.apply {
                inJustDecodeBounds = false
                inPreferredConfig = Bitmap.Config.RGB_565
                // Passing 0 as reqHeight makes the height test in the loop always pass, so only
                // the width limits sampling. A 4000×3000 image with a maximum of 1080 gets 2,
                // because 2000/1 ≥ 1080 but 2000/2 < 1080.
                this.inSampleSize = calculateInSampleSize(imageWidth,imageHeight,ScreenUtils.getMaxSizePx(), 0)
            }

            var bp: Bitmap? = null
            runCatching { bp =  BitmapFactory.decodeFile(cover, options) }.onFailure { it.printStackTrace() }
            withContext(Dispatchers.Main) {
                bp?.let { onSuc.invoke(it) }
            }
        }
    }

    // Doubles the sample size while both halved dimensions stay at or above the requested size
    private fun calculateInSampleSize(outWidth: Int, outHeight: Int, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        if ((outWidth != 0 && outWidth > reqWidth) || (outHeight != 0 && outHeight > reqHeight)) {
            val halfWidth = outWidth / 2
            val halfHeight = outHeight / 2
            // A half dimension of 0 is treated as not limiting. Each doubling halves both decoded
            // dimensions.
            while ((halfWidth == 0 || (halfWidth / inSampleSize) >= reqWidth) && (halfHeight == 0 || (halfHeight / inSampleSize) >= reqHeight)) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * The key is derived from the topic id, so each topic stores one password and a new save
     * overwrites the old one.
     */
    fun savePassword(topicId:String,password:String){
        MmkvStore.put("${topicId}_password",password)
    }

    /**
     * Returns null both when nothing is stored and when an empty string was saved, so saving ""
     * reads back as having no password.
     */
    fun getTopicPassword(topicId:String):String?{
        val pwd = MmkvStore.get("${topicId}_password","") as? String
        return pwd?.takeIf { it.isNotEmpty() }
    }

    fun openMilkdownEditor(context: Context,id:String,title:String,editable: Boolean){
        // The editable flag is passed to the page as a query value, and the title goes to the
        // WebView activity.
        CommonWebViewActivity.start(context,"${UrlConfig.host("web.example")}/milkdown-webview?articleId=${id}&editable=${editable}", title = title)
    }

    fun openCreatorCenter(context: Context,toDetail:Boolean = false){
        // toDetail adds the incomeDetails fragment, and appTheme follows the current dark-mode
        // setting. The page opens full screen without a title bar.
        CommonWebViewActivity.start(context,"${UrlConfig.host("web.example")}/creator-center${if(toDetail)"#incomeDetails" else ""}?appTheme=${if(ScreenUtils.isDarkMode()) "dark" else "light"}", "", showTitleBar = false, isFullScreen = true, isOverScreen = true)
    }
}
