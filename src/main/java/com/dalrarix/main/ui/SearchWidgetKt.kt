package com.dalrarix.main.ui

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import com.dalrarix.main.R

/**
 * Binds the four click areas to broadcasts back to SearchWidget, then pushes the layout to a
 * single widget instance.
 */
fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
    val views = RemoteViews(context.packageName, R.layout.widget_search)
    // Same rule as in SearchWidget: API 31+ rejects a PendingIntent without a mutability flag.
    val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_IMMUTABLE
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }
    val intent = Intent(context, SearchWidget::class.java)
    intent.action = "action_launch_main_activity"
    // Request code 0 is shared by all four. The distinct actions keep the PendingIntents apart.
    val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags)
    views.setOnClickPendingIntent(R.id.widget_search, pendingIntent)

    val intent2 = Intent(context, SearchWidget::class.java)
    intent2.action = "action_launch_camera_activity"
    val pendingIntent2 = PendingIntent.getBroadcast(context, 0, intent2, flags)
    views.setOnClickPendingIntent(R.id.widget_camera, pendingIntent2)

    val intent3 = Intent(context, SearchWidget::class.java)
    intent3.action = "action_launch_topic_page"
    val pendingIntent3 = PendingIntent.getBroadcast(context, 0, intent3, flags)
    views.setOnClickPendingIntent(R.id.widget_topic, pendingIntent3)

    val intent4 = Intent(context, SearchWidget::class.java)
    intent4.action = "action_launch_book_page"
    val pendingIntent4 = PendingIntent.getBroadcast(context, 0, intent4, flags)
    views.setOnClickPendingIntent(R.id.widget_book, pendingIntent4)

    // 更新widget
    appWidgetManager.updateAppWidget(appWidgetId, views)
}
