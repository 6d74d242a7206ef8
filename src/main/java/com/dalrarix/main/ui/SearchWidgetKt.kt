/*
 * Builds the search widget layout for one widget ID. It wires the search, camera, topic and book
 * views to broadcast PendingIntents aimed at SearchWidget, each carrying the action that
 * SearchWidget's onReceive expects. It then pushes all the views to that widget in a single
 * update. SearchWidget.onUpdate calls it once for each ID.
 */
package com.dalrarix.main.ui

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import com.dalrarix.main.R

fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
    val views = RemoteViews(context.packageName, R.layout.widget_search)
    val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_IMMUTABLE
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }
    val intent = Intent(context, SearchWidget::class.java)
    intent.action = "action_launch_main_activity"
    // Request code 0 is reused for every button, and the differing actions keep the four
    // PendingIntents apart.
    val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags)
    views.setOnClickPendingIntent(R.id.widget_search, pendingIntent)

    val cameraIntent = Intent(context, SearchWidget::class.java)
    cameraIntent.action = "action_launch_camera_activity"
    val cameraPendingIntent = PendingIntent.getBroadcast(context, 0, cameraIntent, flags)
    views.setOnClickPendingIntent(R.id.widget_camera, cameraPendingIntent)

    val topicIntent = Intent(context, SearchWidget::class.java)
    topicIntent.action = "action_launch_topic_page"
    val topicPendingIntent = PendingIntent.getBroadcast(context, 0, topicIntent, flags)
    views.setOnClickPendingIntent(R.id.widget_topic, topicPendingIntent)

    val bookIntent = Intent(context, SearchWidget::class.java)
    bookIntent.action = "action_launch_book_page"
    val bookPendingIntent = PendingIntent.getBroadcast(context, 0, bookIntent, flags)
    views.setOnClickPendingIntent(R.id.widget_book, bookPendingIntent)

    // 更新widget
    appWidgetManager.updateAppWidget(appWidgetId, views)
}
