package com.dalrarix.main

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import kotlin.math.PI
import kotlin.math.sin

/** The microphone of the voice tests: granted, it hears a steady sine tone (16-bit little-endian PCM at 16 kHz). */
object TestMicrophone {

    fun playTone(hertz: Double, amplitude: Double = 8000.0) {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        var sample = 0L
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                    for (i in 0 until sizeInBytes / 2) {
                        val s = (amplitude * sin(2 * PI * hertz * sample++ / 16000)).toInt()
                        audioData[offsetInBytes + 2 * i] = s.toByte()
                        audioData[offsetInBytes + 2 * i + 1] = (s shr 8).toByte()
                    }
                    return sizeInBytes - sizeInBytes % 2
                }
            }
        }
    }
}
