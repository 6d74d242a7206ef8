package com.dalrarix.main.editor.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils

/**
 * 剪切板工具类
 */
object ClipboardUtil {

    /**
     * Set by init; every other method reads it, so init must run first or access throws.
     */
    private lateinit var appContext: Context
    /**
     * Kept as one instance so unregisterListener removes the same object registerListener added.
     */
    private val clipListener: ClipboardManager.OnPrimaryClipChangedListener =
        ClipboardManager.OnPrimaryClipChangedListener {
            onClipChanged()
        }


    /**
     * 初始化
     */
    fun init(context: Context) {
        appContext = context.applicationContext
    }


    /**
     * 剪切板变化
     */
    fun onClipChanged() {
        val clipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val primaryClip = clipboard.primaryClip

        // Relabels an "html" clip as "dalrarixApp", keeping only the first item's text and HTML.
        // Setting it fires this listener again, but the new label no longer matches, so it stops.
        if (primaryClip?.description != null && TextUtils.equals(primaryClip?.description?.label, "html")) {
            val clipData = ClipData.newHtmlText("dalrarixApp", primaryClip.getItemAt(0).text, primaryClip.getItemAt(0).htmlText)
            clipboard.setPrimaryClip(clipData)
        }
    }


    /**
     * 获取剪切板标签
     */
    fun getClipLabel(): String {
        val clipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val primaryClip = clipboard.primaryClip
        // Returns "" when there is no clip or no label.
        return if (primaryClip?.description?.label != null) {
            primaryClip.description.label.toString()
        } else ""
    }

    /**
     * 判断是否是 app 内 copy
     */
    fun isDalrarixClip(): Boolean {
        return getClipLabel() == "dalrarixApp"
    }


    /**
     * 注册剪切板监听
     */
    fun registerListener() {
        // 添加剪切板监听
        val clipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.addPrimaryClipChangedListener(clipListener)
    }


    /**
     * 注销剪切板监听
     */
    fun unregisterListener() {
        val clipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.removePrimaryClipChangedListener(clipListener)
    }



}
