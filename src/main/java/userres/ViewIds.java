package userres;

import com.zallara.R;

/**
 * View id resources. The fields are read from R, so they follow the generated resources.
 */
public final class ViewIds {

    public static int fragmentContainer = R.id.fragmentContainer;
    public static int tvTabCount = R.id.tvTabCount;
    public static int tvTabTitle = R.id.tvTabTitle;
}
