/*
 * Exposes two drawable ids as non-final static ints, copied from the generated R class.
 */
package slider;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class SliderDrawableRes {
    public static int learnedBackground = R.drawable.learned_background;
    public static int todayBackground = R.drawable.today_background;
}
