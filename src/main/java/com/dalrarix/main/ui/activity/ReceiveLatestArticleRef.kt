/*
 * Suspending callback that hands each received article to the activity's bindUpdateArticle, in the
 * caller's coroutine.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.NewArticleItem

class ReceiveLatestArticleRef(
    private val receiver: TopicChatActivity
) : suspend (NewArticleItem) -> Unit {
    override suspend fun invoke(article: NewArticleItem) {
        receiver.bindUpdateArticle(article)
    }
}
