/*
 * Supplies empty translation-cache maps. The instance is shared, but each call returns a new
 * HashMap.
 */
package com.dalrarix.main.viewmodel

import com.dalrarix.main.bean.TranslateCache

class TranslateCacheFactory : Function0<HashMap<String, TranslateCache>> {
    companion object {
        val instance = TranslateCacheFactory()
    }

    override fun invoke(): HashMap<String, TranslateCache> = HashMap()
}
