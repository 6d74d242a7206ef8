package userres;

import com.zallara.R;

/**
 * Layout resources. The fields are read from R, so they follow the generated resources.
 */
public final class LayoutIds {

    public static int itemSourceLikeTab = R.layout.item_source_like_tab;
}
