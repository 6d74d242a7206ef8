/*
 * String ids for the ready and not-ready button and status texts, the unavailable-file and no-app
 * messages and the share chooser title, copied from R when the class loads.
 */
package resource;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class StringIds {
    public static int buttonNotReady = R.string.buttonNotReady;
    public static int buttonReady = R.string.buttonReady;
    public static int fileUnavailable = R.string.fileUnavailable;
    public static int noAppAvailable = R.string.noAppAvailable;
    public static int shareChooserTitle = R.string.shareChooserTitle;
    public static int statusNotReady = R.string.statusNotReady;
    public static int statusReady = R.string.statusReady;
}
