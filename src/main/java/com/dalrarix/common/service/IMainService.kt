/*
 * Declares the navigation calls one module offers others through ARouter's IProvider: opening a
 * named page, a web page, a chat, the home screen, a search flow and the book shelf. Each call
 * starts from a Context, and most other arguments are nullable so a caller passes only what it
 * has.
 */
package com.dalrarix.common.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider
import com.dalrarix.common.model.Search
import com.dalrarix.network.model.BookShelfData
import com.dalrarix.network.model.H5ParamsBean
import androidx.activity.result.ActivityResultLauncher

/**
 * 用来打开网页等
 */
interface IMainService : IProvider {
    /**
     * Here launcher is a Uri, unlike the ActivityResultLauncher parameter of startSearch.
     */
    fun openPage(context: Context, name: String?, launcher: Uri?, extras: Bundle?, isNewsTask: Boolean?)
    fun openWebPage(context: Context, title: String?, url: String, noTitleBar: Boolean?)
    fun openChat(context: Context, item: Search.Chat)
    fun openHome(context: Context)
    /**
     * Only context and engine are always given; MainServiceProvider passes null for whatever its
     * caller left out.
     */
    fun startSearch(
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
    )

    fun openBookShelf(context: Context, type: Int, dataBean: H5ParamsBean.DataBean?, bookShelf: BookShelfData?);
}
