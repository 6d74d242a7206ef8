/*
 * Keeps a lesson's audio playing from a foreground media service while the app is in the
 * background. onCreate goes foreground at once with a "paused" notification, then rebuilds it on
 * each playingFlow value; the notification's action comes back to onStartCommand as ACTION_TOGGLE
 * and calls playOrPause. The PptViewModel is looked up anew on each use from the activity store
 * under PptUtils.selectedArea, so with no selected area nothing is toggled or updated. The running
 * flag spans onCreate to onDestroy.
 */
package com.dalrarix.main.ui.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.DrawableIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 前台服务：PPT 讲解在后台继续播放
 *
 * The sentences play on the ExoPlayers of the PptViewModel of the selected area; this service keeps
 * them playing while the app is in the background, shows their state in an ongoing notification
 * whose action toggles playback, and pauses them when it is stopped.
 */
class PptPlayerService : Service() {

    /**
     * Main dispatcher so the collector posts notifications on the main thread; cancelled in
     * onDestroy, which ends the collection.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        running = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, "PPT讲解", NotificationManager.IMPORTANCE_LOW)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        // Must come before the flow collection, since startForeground has to be called soon after
        // startForegroundService.
        val notification = buildNotification(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        // With no selected area the notification stays on "已暂停" and is never updated.
        viewModel()?.let { vm ->
            scope.launch {
                // The notification follows the play state of the lesson.
                vm.playingFlow.collect { playing ->
                    (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                        .notify(NOTIFICATION_ID, buildNotification(playing))
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_TOGGLE) {
            viewModel()?.playOrPause()
        }
        // A killed service is not recreated, because there would be no toggle intent to replay.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        stopForeground(STOP_FOREGROUND_REMOVE)
        running = false
        super.onDestroy()
    }

    private fun buildNotification(playing: Boolean): Notification {
        // Request code 0 with FLAG_UPDATE_CURRENT makes every rebuild reuse the same
        // PendingIntent, so the action always targets this service.
        val toggle = android.app.PendingIntent.getService(
            this, 0, Intent(this, PptPlayerService::class.java).setAction(ACTION_TOGGLE),
            android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
        )
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(viewModel()?.pptData?.title ?: "PPT")
            .setContentText(if (playing) "正在播放" else "已暂停")
            .setSmallIcon(DrawableIds.notificationIcon)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .addAction(0, if (playing) "暂停" else "播放", toggle)
            .build()
    }

    companion object {
        private const val CHANNEL_ID = "ppt_player_channel"
        private const val NOTIFICATION_ID = 1002
        private const val ACTION_TOGGLE = "com.zallara.ppt.TOGGLE"

        /**
         * Volatile so isRunning, read from any thread, sees the latest write from onCreate or
         * onDestroy.
         */
        @Volatile
        private var running = false

        fun isRunning(): Boolean = running

        fun start(context: Context) {
            val intent = Intent(context, PptPlayerService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        private fun viewModel(): PptViewModel? {
            val area = PptUtils.selectedArea
            // An empty area means no lesson is selected, so every caller skips its view model
            // call.
            if (area.isEmpty()) return null
            return AppGlobals.activityViewModelStore.get(area, PptViewModel::class.java)
        }

        fun stop(context: Context) {
            // Stopping the service stops the lesson's audio as well; here, not in onDestroy, which runs
            // later and finds no lesson once the caller has cleared the selected area.
            viewModel()?.cancelPlayback()
            context.stopService(Intent(context, PptPlayerService::class.java))
        }
    }
}
