package com.dalrarix.main.utils

/**
 * In-memory caches of the pages opened from home, keyed by session, result and chapter id. The
 * main screen clears them on every resume, so pages opened afterwards start without them.
 */
object SessionCache {
    private val sessions = HashMap<String, Any>()
    private val results = HashMap<String, Any>()
    private val chapters = HashMap<String, Any>()

    fun sessions(): MutableMap<String, Any> = sessions

    fun results(): MutableMap<String, Any> = results

    fun chapters(): MutableMap<String, Any> = chapters
}
