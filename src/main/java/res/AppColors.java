/*
 * Color ids for normal and selected text, copied from R on class load.
 */
package res;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class AppColors {
    public static int normalText = R.color.normalText;
    public static int selectedText = R.color.selectedText;
}
