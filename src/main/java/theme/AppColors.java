/*
 * Holds two color resource ids copied from R when the class loads.
 */
package theme;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class AppColors {
    public static int accent = R.color.accent;
    public static int border = R.color.border;
}
