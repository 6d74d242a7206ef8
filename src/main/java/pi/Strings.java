/*
 * String ids for the version and latest-version texts, copied from R.
 */
package pi;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class Strings {
    public static int latestVersionText = R.string.latestVersionText;
    public static int versionText = R.string.versionText;
}
