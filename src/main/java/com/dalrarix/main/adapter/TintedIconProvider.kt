/*
 * Each call fetches the tinted icon drawable, tints it with the icon tint color and returns it.
 */
package com.dalrarix.main.adapter

import android.graphics.drawable.Drawable
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import app.res.ColorRes

/** 工厂方法：获取染色图标 Drawable */
val TintedIconProvider: () -> Drawable = {
    AndroidUtils.getDrawable2(DrawableIds.tintedIcon).apply {
        setTint(AndroidUtils.getColor2(ColorRes.iconTint))
    }
}
