/*
 * Runs the search home-screen widget. onUpdate builds each placed widget through updateWidget and
 * records its ID, and an action_update broadcast rebuilds every known ID. Each button in the
 * layout holds a broadcast PendingIntent that comes back to this provider. onReceive turns that
 * action into a tracked event plus a launch, either of MainNewActivity with an index extra of 0, 1
 * or 2 or of CameraActivity. The action strings set on the PendingIntents must match the cases in
 * onReceive, or a click does nothing.
 */
package com.dalrarix.main.ui

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import com.dalrarix.main.R
import com.dalrarix.main.ui.activity.CameraActivity
import com.dalrarix.network.event.EventTracker
import java.util.HashSet

class SearchWidget: AppWidgetProvider() {
    /**
     * Holds the IDs seen in onUpdate or reported by AppWidgetManager. updateWidgets refreshes only these.
     */
    private val widgetIds: HashSet<Int> = HashSet()

    override fun onEnabled(context: Context) {

    }

    override fun onDisabled(context: Context) {

    }

    /**
     * Called through super.onReceive for the system update broadcast. appWidgetIds lists only the
     * widgets in that broadcast, which are built one by one and remembered.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        Log.e("SearchWidget","onUpdate")
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
            widgetIds.add(appWidgetId)
        }
    }

    private fun updateWidgets(context: Context, appWidgetManager: AppWidgetManager) {
        // Adds every ID the manager currently reports for this provider, so the loop reaches all
        // placed widgets even when this receiver instance never ran onUpdate. The set drops
        // duplicates.
        widgetIds.addAll(appWidgetManager.getAppWidgetIds(ComponentName(context, SearchWidget::class.java)).toList())
        // 遍历当前所有的widget实例ID并进行更新操作
        for (pId in widgetIds) {
            val views = RemoteViews(context.packageName, R.layout.widget_search)
            // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // used there and FLAG_UPDATE_CURRENT on older versions.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val intent = Intent(context, SearchWidget::class.java)
            intent.action = "action_launch_main_activity"
            // All four intents use request code 0, yet they remain separate PendingIntents because
            // their actions differ and the action is part of intent matching.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags)
            views.setOnClickPendingIntent(R.id.widget_search, pendingIntent)

            val cameraIntent = Intent(context, SearchWidget::class.java)
            cameraIntent.action = "action_launch_camera_activity"
            val cameraPendingIntent = PendingIntent.getBroadcast(context, 0, cameraIntent, flags)
            views.setOnClickPendingIntent(R.id.widget_camera, cameraPendingIntent)
            appWidgetManager.updateAppWidget(pId, views)

            val topicIntent = Intent(context, SearchWidget::class.java)
            topicIntent.action = "action_launch_topic_page"
            val topicPendingIntent = PendingIntent.getBroadcast(context, 0, topicIntent, flags)
            views.setOnClickPendingIntent(R.id.widget_topic, topicPendingIntent)
            appWidgetManager.updateAppWidget(pId, views)

            val bookIntent = Intent(context, SearchWidget::class.java)
            bookIntent.action = "action_launch_book_page"
            val bookPendingIntent = PendingIntent.getBroadcast(context, 0, bookIntent, flags)
            views.setOnClickPendingIntent(R.id.widget_book, bookPendingIntent)
            appWidgetManager.updateAppWidget(pId, views)
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // The base class routes standard widget broadcasts, such as update, to callbacks like
        // onUpdate. The custom actions below are handled in this method.
        super.onReceive(context, intent)
        Log.e("SearchWidget",intent?.action.toString())
        // A null intent or an unknown action matches no branch and is ignored.
        when (intent?.action) {
            "action_update" -> {
                // The manager is fetched here because onReceive is given only a context.
                val appWidgetManager = AppWidgetManager.getInstance(context)
                updateWidgets(context, appWidgetManager)
            }

            "action_launch_main_activity" -> {
                EventTracker.track("SmallWidget", mapOf("action" to "clickSearch"))
                val mainActivityIntent = Intent(context, MainNewActivity::class.java)
                // The index extra picks the starting page: 0 here for search, 1 for topics and 2
                // for the bookshelf below.
                mainActivityIntent.putExtra("index", 0)
                // A broadcast receiver has no activity task of its own, so starting an activity
                // from it needs FLAG_ACTIVITY_NEW_TASK.
                mainActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(mainActivityIntent)
            }

            "action_launch_camera_activity" -> {
                EventTracker.track("SmallWidget", mapOf("action" to "clickCamera"))
                val cameraActivityIntent = Intent(context, CameraActivity::class.java)
                cameraActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(cameraActivityIntent)
            }

            "action_launch_topic_page" -> {
                EventTracker.track("SmallWidget", mapOf("action" to "clickTopic"))
                val topicActivityIntent = Intent(context, MainNewActivity::class.java)
                topicActivityIntent.putExtra("index", 1)
                topicActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(topicActivityIntent)
            }

            "action_launch_book_page" -> {
                EventTracker.track("SmallWidget", mapOf("action" to "clickBookShelf"))
                val bookActivityIntent = Intent(context, MainNewActivity::class.java)
                bookActivityIntent.putExtra("index", 2)
                bookActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(bookActivityIntent)
            }
        }
    }

    companion object
}
