/*
 * Triggers short vibrations through the system Vibrator service, using VibrationEffect on Android
 * O and later and the deprecated millisecond call on older versions. vibrateIfEnabled runs only
 * when AppPreferences.isHomeShock is set, vibrate runs without that check, and vibratePattern
 * plays a fixed soft waveform. All three use AppGlobals.appContext when no context is given.
 */
package com.dalrarix.main.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.utils.AppGlobals

/**
 * 振动工具类
 */
object VibrationHelper {

    /**
     * 根据设置判断是否需要震动
     * @param context Context
     * @param duration 震动时长
     */
    fun vibrateIfEnabled(
        context: Context = AppGlobals.appContext,
        duration: Long = 100
    ) {
        // Returns before touching the service when the setting is off, so nothing vibrates even on
        // devices that have a vibrator.
        if (!AppPreferences.isHomeShock) return
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // hasVibrator skips devices without the hardware; duration is passed through unchanged and
        // is 100 ms by default.
        if (vibrator.hasVibrator()) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(duration)
            }
        }
    }

    /**
     * 在指定的上下文中执行震动操作。
     *
     * @param context 上下文，用于访问系统服务。
     * @param duration 持续时间，用于指定一次性振动效果（默认为 100 毫秒）。
     */
    fun vibrate(
        context: Context = AppGlobals.appContext,
        duration: Long = 100
    ) {
        // Same steps as vibrateIfEnabled but without the preference check.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        duration,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                @Suppress("DEPRECATION") vibrator.vibrate(duration)
            }
        }
    }

    /**
     * 微弱震动（模拟按压按钮的感觉）
     */
    fun vibratePattern(context: Context = AppGlobals.appContext) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The waveform lasts 10 + 15 + 30 + 15 + 10 = 80 ms, and its amplitudes rise from 40 to 80
        // and fall back on the 1–255 scale; below O, this method gives a fixed 50 ms vibration
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val timings = longArrayOf(10, 15, 30, 15, 10)
            val amplitudes = intArrayOf(40, 60, 80, 60, 40)
            // -1：不重复
            vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(50)
        }
    }
}
