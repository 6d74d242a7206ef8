package resources;

import com.zallara.R;

/**
 * View id resources. The fields are read from R, so they follow the generated resources.
 */
public final class SliderState {

    public static int bkg = R.id.bkg;
    public static int boxBkg = R.id.boxBkg;
    public static int boxBody = R.id.boxBody;
    public static int boxCustom = R.id.boxCustom;
    public static int boxRoot = R.id.boxRoot;
    public static int imgZoomActivity = R.id.imgZoomActivity;
    public static int listMenu = R.id.listMenu;
}
