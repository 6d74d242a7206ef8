/*
 * Holds two string resource ids as non-final static ints, copied from the generated R class.
 */
package userres;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class UserStringIds {
    public static int modifyAvatarFailed = R.string.modifyAvatarFailed;
    public static int modifyAvatarSuccess = R.string.modifyAvatarSuccess;
}
