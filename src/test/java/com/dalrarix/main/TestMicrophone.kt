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

/**
 * The microphone of the voice tests: granted, it hears a steady sine tone (16-bit little-endian PCM at 16 kHz). As a
 * real one, a blocking read returns once its audio has been heard, and audio not yet read waits for the reader.
 */
object TestMicrophone {

    /** The recorders that have heard the tone since it was last set. */
    val recorders: MutableSet<AudioRecord> = Collections.synchronizedSet(LinkedHashSet())

    private var played = WeakHashMap<AudioRecord, LongArray>()

    /** How far (ms) the recorder's reads are behind the sound it has heard: audio waiting unread. */
    fun lagMillis(record: AudioRecord): Long = synchronized(played) { played[record] }
        ?.let { (System.nanoTime() - it[1]) / 1_000_000 - it[0] * 1000 / 16000 } ?: 0

    fun playTone(hertz: Double, amplitude: Double = 8000.0) {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        recorders.clear()
        // Each recorder hears the tone from its start, unbroken by another one still reading (the
        // provider is asked at every read).
        played = WeakHashMap()
        ShadowAudioRecord.setSourceProvider { record ->
            recorders.add(record)
            // The samples read so far and the time (ns) the recorder first read.
            val sample = synchronized(played) { played.getOrPut(record) { longArrayOf(0, System.nanoTime()) } }
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                    val heard = sample[1] + (sample[0] + sizeInBytes / 2) * 1_000_000_000L / 16000
                    if (isBlocking) Thread.sleep(maxOf(0L, (heard - System.nanoTime()) / 1_000_000))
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
