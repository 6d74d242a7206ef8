/*
 * Holds one color resource id copied from R when the class loads.
 */
package userres;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class ColorIds {
    public static int background = R.color.background;
}
