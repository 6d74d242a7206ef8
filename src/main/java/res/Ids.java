package res;

import com.zallara.R;

/**
 * View id resources. The fields are read from R, so they follow the generated resources.
 */
public final class Ids {

    public static int doubleClickTag = R.id.doubleClickTag;
    public static int throttleClickTag = R.id.throttleClickTag;
}
