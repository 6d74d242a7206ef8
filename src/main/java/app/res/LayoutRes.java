/*
 * Holds three literal layout numbers and three fields copied from R.layout. All are public static
 * ints that any code can reassign.
 */
package app.res;

import com.zallara.R;

public final class LayoutRes {
    public static int layoutLowerA = 2131558572;
    public static int layoutLowerB = 2131558926;
    public static int layoutLowerC = 2131559119;

    // Named resources, read from R like com.lib.picture_editor.ViewIds.
    public static int dialog_loading = R.layout.dialog_loading;
    public static int layout_loading_header = R.layout.layout_loading_header;
    public static int widget_tips_toast = R.layout.widget_tips_toast;
}
