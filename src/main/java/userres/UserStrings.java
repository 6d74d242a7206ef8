/*
 * Holds three string resource ids as non-final static ints, copied from R when the class loads;
 * field names match the resource names.
 */
package userres;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class UserStrings {
    public static int comment_min_words = R.string.comment_min_words;
    public static int feedback_photos_title = R.string.feedback_photos_title;
    public static int plugin_char_count = R.string.plugin_char_count;
}
