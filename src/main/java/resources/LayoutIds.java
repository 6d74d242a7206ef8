package resources;

import com.zallara.R;

/**
 * Layout resources. The fields are read from R, so they follow the generated resources.
 */
public final class LayoutIds {

    public static int dialog_sex_choose = R.layout.dialog_sex_choose;
    public static int fragment_learn_bookshelf = R.layout.fragment_learn_bookshelf;
    public static int fragment_learn_setting = R.layout.fragment_learn_setting;
}
