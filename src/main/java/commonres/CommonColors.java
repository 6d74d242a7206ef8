/*
 * Holds the border and primary color ids, copied from R when the class loads.
 */
package commonres;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class CommonColors {
    public static int border = R.color.border;
    public static int primary = R.color.primary;
}
