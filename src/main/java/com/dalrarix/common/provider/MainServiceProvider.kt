/*
 * Routes callers to main-module screens, mostly through an IMainService that ARouter injects when
 * the object first initializes. toMain builds an explicit Intent for MainNewActivity when a
 * question or shared text is given, and otherwise delegates to openBookShelf. toLearnMain always
 * builds its own Intent by class name. toSearchInfo first settles the topic for knowledge-base
 * searches, then either opens a chat or starts a search. Every Intent started from a non-Activity
 * context gets FLAG_ACTIVITY_NEW_TASK.
 */
package com.dalrarix.common.provider

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrarix.common.model.Search
import com.dalrarix.common.service.IMainService
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.network.model.BookShelfData
import com.dalrarix.network.model.H5ParamsBean
import androidx.activity.result.ActivityResultLauncher
import searchmode.SearchModeChecker

object MainServiceProvider {


    /**
     * ARouter fills this in init. Reading it when injection left it unset throws
     * UninitializedPropertyAccessException.
     */
    @Autowired(name = "/main/service/home")
    lateinit var mainService: IMainService


    init {
        ARouter.getInstance().inject(this)
    }

    fun toHistoryList(
        context: Context
    ) {
        mainService.openHome(context)
    }


    /**
     * 指定界面
     */
    fun toMain(
        context: Context,
        tabIndex: Int = 0,
        params: H5ParamsBean.DataBean? = null,
        source: String? = null,
        index: Int = -1,
        tag: String? = null,
        integer: Int? = -1,
        extra: String? = "",
        data: BookShelfData? = null,
        question: String? = null,
        text: String? = null
    ) {
        // Either value alone selects this branch, and params and data are then not passed on. For
        // example, toMain(ctx, text = "hi") starts MainNewActivity with index 0 and shareText
        // "hi".
        if (question != null || text != null) {
            // MainNewActivity searches "query" and hands "shareText" to its input.
            context.startActivity(Intent().setClassName(context, "com.dalrarix.main.ui.MainNewActivity").apply {
                putExtra("index", tabIndex)
                question?.let { putExtra("query", it) }
                text?.let { putExtra("shareText", it) }
                // Starting an Activity from a non-Activity context such as an Application requires
                // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
            // Returning here stops the bookshelf route below from opening a second screen.
            return
        }
        mainService.openBookShelf(
            context,
            tabIndex,
            params,
            data
        )
    }



    fun toLearnMain(
        context: Context,
        tabIndex: Int = 0,
        params: H5ParamsBean.DataBean? = null,
        bookShelfData: BookShelfData?=null
    ) {
        // The learn variant's home; openBookShelf opens the main variant's (MainNewActivity).
        context.startActivity(Intent().setClassName(context, "com.dalrarix.main.ui.LearnMainActivity").apply {
            // A null params or bookShelfData leaves the matching extra out of the Intent.
            putExtra("index", tabIndex)
            params?.let { putExtra("data", it) }
            bookShelfData?.let { putExtra("shareLink", it) }
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }


    fun toWebView(
        context: Context,
        url: String,
        title: String? = "",
        showTitle: Boolean? = true
    ) {
        // openWebPage receives the negation of showTitle: true becomes false, false becomes true,
        // and null stays null because of the safe call.
        mainService.openWebPage(
            context,
            title,
            url,
            showTitle?.not()
        )

    }

    fun toSearchInfo(
        context: Context,
        result: ActivityResultLauncher<Intent>,
        base: Search.Base,
        workflow: Search.Workflow? = null,
        query: String? = null,
        searchImage: Search.ImageSearch? = null,
        topic: Search.Topic? = null,
        stringExtras: HashMap<String, String>? = null,
        boolExtras: HashMap<String, Boolean>? = null,
        isOpenRadio: Boolean? = null,
        isOpeningResult: Boolean? = true,//直接打开结果页
        type: Int? = null,
    ) {
        // For knowledge_base engines, a missing topic falls back to one built from the stored
        // AppPreferences.keyTopicId. The topic id is then written into base.language, which
        // changes the caller's Search.Base object.
        val searchTopic = if (base.engineType == "knowledge_base") {
            val topic = topic ?: Search.Topic(
                AppPreferences.keyTopicId
            )
            base.language = topic.searchTopicId
            topic
        } else topic
        // Chat is chosen when type is anything but 0 (null included) and SearchModeChecker rejects
        // the engine, image category and mode. A missing image counts as an empty category. With
        // type = 0 the search always runs.
        if (type != 0 && !SearchModeChecker.isSearchMode(base.engineType, searchImage?.imgCategory ?: "", base.mode)) {
            mainService.openChat(
                context,
                base.asChat(searchImage)
            )
            return
        }
        // searchTopic is passed rather than topic, so the knowledge_base fallback reaches the search.
        mainService.startSearch(
            context,
            result,
            base,
            workflow,
            query,
            searchImage,
            searchTopic,
            stringExtras,
            boolExtras,
            isOpenRadio,
            isOpeningResult,
        )

    }

    fun toImagePreview(
        context: Context,
        fileName: String? = null,
        path: Uri? = null,
        options: Bundle? = null,
        isFromCollected: Boolean? = false
    ) {
        mainService.openPage(
            context,
            fileName,
            path,
            options,
            isFromCollected,
        )
    }
}
