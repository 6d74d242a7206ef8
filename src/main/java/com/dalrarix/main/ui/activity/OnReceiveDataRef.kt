/*
 * Suspend function object that passes each received pair of a String and a nullable bookshelf
 * response to the activity's renderBookshelf.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.model.BookshelfResp

/**
 *  desc   : 接收数据集合变化的 lambda 引用。
 */
internal class OnReceiveDataRef(private val activity: BookGroupActivity) :
    suspend (Pair<String, BookshelfResp?>) -> Unit {
    override suspend fun invoke(data: Pair<String, BookshelfResp?>) {
        activity.renderBookshelf(data)
    }
}
