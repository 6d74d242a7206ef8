/*
 * Holds the drawable id of the default cover, copied from R.
 */
package images;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class Drawables {
    public static int pptCoverDefault = R.drawable.ppt_cover_default;
}
