package display

import android.content.res.Resources

/** Screen width in pixels, from the display metrics of [resources]. */
fun getScreenWidth(resources: Resources): Int = resources.displayMetrics.widthPixels
