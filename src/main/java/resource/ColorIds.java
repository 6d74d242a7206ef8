/*
 * Color id for tinting the share icon, copied from R.
 */
package resource;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class ColorIds {
    public static int shareIconTint = R.color.shareIconTint;
}
