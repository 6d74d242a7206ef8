/*
 * Holds one string resource id copied from R when the class loads.
 */
package uires;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class UiStringIds {
    public static int uploading = R.string.uploading;
}
