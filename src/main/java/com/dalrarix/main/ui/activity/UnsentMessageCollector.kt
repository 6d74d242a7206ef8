package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.PptMessage
import kotlinx.coroutines.flow.FlowCollector

/** 把尚未发送的生成消息发给加载页 */
class UnsentMessageCollector(private val activity: GeneratePptActivity) :
    FlowCollector<List<PptMessage>> {
    override suspend fun emit(value: List<PptMessage>) {
        // Messages stay unsent until the loading page is ready; sendStreamMessage marks each one
        // it sends, so no message goes out twice.
        value.filter { !it.hasSent }.forEach { activity.sendStreamMessage(it) }
    }
}
