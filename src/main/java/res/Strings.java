/*
 * String ids for the hints and error messages the screens show, copied from R when the class first
 * loads. Java can't use these non-final fields as switch labels.
 */
package res;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class Strings {
    public static int answeringHint = R.string.answeringHint;
    public static int code4002ErrorMessage = R.string.code4002ErrorMessage;
    public static int defaultError = R.string.defaultError;
    public static int defaultUploadErrorMessage = R.string.defaultUploadErrorMessage;
    public static int exitTip = R.string.exitTip;
    public static int fileDeleted = R.string.fileDeleted;
    public static int inputHint = R.string.inputHint;
    /**
     * Each field here is only an id, and Context.getString turns it into the text for the current
     * locale.
     */
    public static int loadFailed = R.string.loadFailed;
    public static int nameEmpty = R.string.nameEmpty;
    public static int operationFailed = R.string.operationFailed;
    public static int recentUpdate = R.string.recentUpdate;
    public static int requestFailed = R.string.requestFailed;
}
