/*
 * String ids for the modify success and failure messages, copied from R.
 */
package pi;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class MessageRes {
    public static int modifyFailed = R.string.modifyFailed;
    public static int modifySuccess = R.string.modifySuccess;
}
