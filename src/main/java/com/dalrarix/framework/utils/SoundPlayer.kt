/*
 * Plays short sound resources from one lazily created SoundPool with up to five streams. preload
 * must run before play, and after release, play does nothing for the rest of the process.
 */
package com.dalrarix.framework.utils

import android.content.Context
import android.media.SoundPool

object SoundPlayer {
    private val soundPoolLazy = lazy { createSoundPool() }
    /**
     * Maps each raw resource id to the sound id that SoundPool returned, so each resource is
     * loaded only once.
     */
    private val loadedSoundIds = mutableMapOf<Int, Int>()

    private var released = false

    private fun createSoundPool(): SoundPool {
        return SoundPool.Builder()
            .setMaxStreams(5)
            .build()
    }

    private val pool get() = soundPoolLazy.value

    fun preload(context: Context, vararg resIds: Int) {
        resIds.forEach {
            if (!loadedSoundIds.containsKey(it)) {
                val id = pool.load(context, it, 1)
                loadedSoundIds[it] = id
            }
        }
    }

    fun play(resId: Int) {
        if (released) return
        val soundId = loadedSoundIds[resId]
        if (soundId != null) {
            // Plays at full volume on both channels, with priority 1, no looping and normal rate.
            pool.play(soundId, 1f, 1f, 1, 0, 1f)
        }
    }

    fun release() {
        pool.release()
        loadedSoundIds.clear()
        released = true
    }
}
