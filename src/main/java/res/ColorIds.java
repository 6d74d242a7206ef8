/*
 * Color ids for cancelStroke, indicatorActive and tellMeBackground, copied from R on class load.
 */
package res;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class ColorIds {
    public static int cancelStroke = R.color.cancelStroke;
    public static int indicatorActive = R.color.indicatorActive;
    public static int tellMeBackground = R.color.tellMeBackground;
}
