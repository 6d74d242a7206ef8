package helper

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * The font size of an answer's markdown body, in page pixels, for the user's text scale: 16 at the
 * normal scale, 18 at 1.15.
 */
fun getMarkdownFontSize(resources: Resources): Int = (16 * resources.configuration.fontScale).roundToInt()
