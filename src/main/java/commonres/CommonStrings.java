/*
 * Holds string ids for the delete confirmation title and the delete, edit and upload failure
 * messages, copied from R when the class loads.
 */
package commonres;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class CommonStrings {
    public static int confirmDeleteTitle = R.string.confirmDeleteTitle;
    public static int deleteFailed = R.string.deleteFailed;
    public static int editFailed = R.string.editFailed;
    public static int uploadFailed = R.string.uploadFailed;
}
