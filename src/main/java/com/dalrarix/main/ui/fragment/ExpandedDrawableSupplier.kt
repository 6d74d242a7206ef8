/*
 * Supplies the expanded-state drawable. Each invoke loads it again through AndroidUtils, and the
 * shared instance spares callers from creating new suppliers.
 */
package com.dalrarix.main.ui.fragment

import android.graphics.drawable.Drawable
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds

internal class ExpandedDrawableSupplier : () -> Drawable {
    override fun invoke(): Drawable = AndroidUtils.getDrawable2(DrawableIds.expandedDrawable)

    companion object {
        internal val instance = ExpandedDrawableSupplier()
    }
}
