package com.dalrarix.main.utils

/**
 * What AudioRecordingService records: the microphone, the device's playback, or both mixed.
 */
enum class AudioSourceMode {
    MIC_ONLY,
    SYSTEM_ONLY,
    MIC_AND_SYSTEM
}
