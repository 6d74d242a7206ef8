/*
 * Creates a new AudioPlaybackCaptureConfiguration builder tied to the given MediaProjection and
 * returns it unconfigured, leaving filters and the build step to the caller.
 */
package com.dalrarix.main.ui.service;

import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;

public final class AudioCaptureFactory {
    public static AudioPlaybackCaptureConfiguration.Builder createCaptureBuilder(MediaProjection mediaProjection) {
        return new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
    }
}
