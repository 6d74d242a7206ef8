package pi;

import com.zallara.R;

/**
 * Layout resources. The fields are read from R, so they follow the generated resources.
 */
public final class LayoutIds {

    public static int activity_feed_back = R.layout.activity_feed_back;
    public static int activity_jb = R.layout.activity_jb;
    public static int activity_logoff = R.layout.activity_logoff;
    public static int activity_my_collect_list = R.layout.activity_my_collect_list;
    public static int activity_options = R.layout.activity_options;
    public static int activity_setting2 = R.layout.activity_setting2;
}
