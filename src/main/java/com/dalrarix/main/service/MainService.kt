/*
 * Implements IMainService by turning each call into an activity start. Most methods forward to a
 * target activity's start function, while startSearch and openBookShelf build the Intent
 * themselves with the extras their targets read. Those two add FLAG_ACTIVITY_NEW_TASK when the
 * Context is not an Activity, since Android requires a new task to start an activity from a
 * non-activity context. startSearch names its target by a class-name string, so that class must
 * exist under exactly that name at runtime.
 */
package com.dalrarix.main.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrarix.common.model.Search
import com.dalrarix.common.service.IMainService
import com.dalrarix.main.ui.MainNewActivity
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.main.ui.activity.HistoryActivity
import com.dalrarix.main.ui.activity.ImagePreviewActivity
import com.dalrarix.main.ui.activity.SearchChatActivity
import com.dalrarix.network.model.BookShelfData
import com.dalrarix.network.model.H5ParamsBean

/**
 * 主模块对外提供的页面跳转服务（MainServiceProvider 经 ARouter 取得）
 */
@Route(path = "/main/service/home")
class MainService : IMainService {

    /**
     * Nothing to set up; the service holds no fields.
     */
    override fun init(context: Context?) {
    }

    override fun openPage(context: Context, name: String?, launcher: Uri?, extras: Bundle?, isNewsTask: Boolean?) {
        ImagePreviewActivity.start(context, name, launcher, extras, isNewsTask)
    }

    override fun openWebPage(context: Context, title: String?, url: String, noTitleBar: Boolean?) {
        // A null title becomes empty, and the title bar shows unless noTitleBar is exactly true,
        // so null also shows it.
        CommonWebViewActivity.start(context, url, title ?: "", noTitleBar != true)
    }

    override fun openChat(context: Context, item: Search.Chat) {
        SearchChatActivity.start(context, item)
    }

    override fun openHome(context: Context) {
        HistoryActivity.start(context)
    }

    override fun startSearch(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        engine: Search.Base,
        model: Search.Workflow?,
        question: String?,
        imageResponse: Search.ImageSearch?,
        baseItem: Search.Topic?,
        bundle: HashMap<String, String>?,
        isShareChatKey: HashMap<String, Boolean>?,
        isClearTask: Boolean?,
        isTopic: Boolean?,
    ) {
        // SearchResultActivity reads the question from "query", the engine from "base" and the pictures from "searchImage".
        val intent = Intent().setClassName(context, "com.dalrarix.main.ui.activity.SearchResultActivity").apply {
            putExtra("base", engine)
            putExtra("workflow", model)
            putExtra("query", question)
            putExtra("searchImage", imageResponse)
            putExtra("topic", baseItem)
            // Caller extras are added after the fixed ones, so a key such as "query" in bundle
            // overwrites the value set above.
            bundle?.forEach { (key, value) -> putExtra(key, value) }
            isShareChatKey?.forEach { (key, value) -> putExtra(key, value) }
            // These two extras are put only when non-null, leaving the key absent otherwise.
            isClearTask?.let { putExtra("isOpenRadio", it) }
            isTopic?.let { putExtra("isOpeningResult", it) }
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // With a launcher the result returns to the caller's registered callback; without one the
        // search opens with no result delivered.
        if (launcher != null) launcher.launch(intent) else context.startActivity(intent)
    }

    override fun openBookShelf(context: Context, type: Int, dataBean: H5ParamsBean.DataBean?, bookShelf: BookShelfData?) {
        // MainNewActivity reads the tab from "index", the H5 bean from "data" and a shared book from "shareLink".
        val intent = Intent(context, MainNewActivity::class.java).apply {
            putExtra("index", type)
            dataBean?.let { putExtra("data", it) }
            bookShelf?.let { putExtra("shareLink", it) }
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
