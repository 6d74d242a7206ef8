/*
 * Routes events by string type to lambda subscribers: subscribe creates a type's list on first
 * use, and publish calls each listener in order, doing nothing for unregistered types.
 */
package com.dalrarix.main.editor.utils

import java.util.concurrent.CopyOnWriteArrayList

object EventBus {
    private val subscribers = mutableMapOf<String, CopyOnWriteArrayList<(Any) -> Unit>>()

    fun publish(eventType: String, event: Any) {
        subscribers[eventType]?.forEach { it.invoke(event) }
    }

    fun subscribe(eventType: String, subscriber: (Any) -> Unit) {
        if (!subscribers.containsKey(eventType)) {
            subscribers[eventType] = CopyOnWriteArrayList()
        }
        subscribers[eventType]?.add(subscriber)
    }

    /**
     * Removal matches the lambda instance, so pass the same one that was subscribed.
     */
    fun unsubscribe(eventType: String, subscriber: (Any) -> Unit) {
        subscribers[eventType]?.remove(subscriber)
    }
}
