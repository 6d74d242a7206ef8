package com.dalrarix.main

import android.Manifest
import android.app.Application
import android.media.AudioRecord
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.util.Collections
import java.util.WeakHashMap
import kotlin.math.PI
import kotlin.math.sin

/** The microphone of the voice tests: granted, it hears a steady sine tone (16-bit little-endian PCM at 16 kHz). */
object TestMicrophone {

    /** The recorders that have heard the tone since it was last set. */
    val recorders: MutableSet<AudioRecord> = Collections.synchronizedSet(LinkedHashSet())

    fun playTone(hertz: Double, amplitude: Double = 8000.0) {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        recorders.clear()
        // Each recorder hears the tone from its start, unbroken by another one still reading (the
        // provider is asked at every read).
        val played = WeakHashMap<AudioRecord, LongArray>()
        ShadowAudioRecord.setSourceProvider { record ->
            recorders.add(record)
            val sample = synchronized(played) { played.getOrPut(record) { LongArray(1) } }
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                    for (i in 0 until sizeInBytes / 2) {
                        val s = (amplitude * sin(2 * PI * hertz * sample[0]++ / 16000)).toInt()
                        audioData[offsetInBytes + 2 * i] = s.toByte()
                        audioData[offsetInBytes + 2 * i + 1] = (s shr 8).toByte()
                    }
                    return sizeInBytes - sizeInBytes % 2
                }
            }
        }
    }
}
