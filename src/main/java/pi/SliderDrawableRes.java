/*
 * Drawable ids of the collapse and expand icons, copied from R.
 */
package pi;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class SliderDrawableRes {
    public static int collapseIcon = R.drawable.collapse_icon;
    public static int expandIcon = R.drawable.expand_icon;
}
