package com.dalrarix.network.params

/**
 * @param [messages]			控制台输出
 * @param [animation]			是否执行动画
 */
data class H5ConsoleMessage(
    val messages:List<ConsoleMessage>,
    val animation: Boolean,
)
