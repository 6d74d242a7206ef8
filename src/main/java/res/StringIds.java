/*
 * String ids for bookshelfAdd, bookshelfAdded and stringLowerK3, copied from R on class load.
 */
package res;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class StringIds {
    public static int bookshelfAdd = R.string.bookshelfAdd;
    public static int bookshelfAdded = R.string.bookshelfAdded;
    public static int stringLowerK3 = R.string.stringLowerK3;
}
