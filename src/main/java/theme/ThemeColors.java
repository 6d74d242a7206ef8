/*
 * Holds three color resource ids as non-final static ints, copied from the generated R class.
 */
package theme;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class ThemeColors {
    public static int colorBorder = R.color.colorBorder;
    public static int colorPrimary = R.color.colorPrimary;
    public static int colorSelected = R.color.colorSelected;
}
