package resources;

import com.zallara.R;

/**
 * Layout resources. The fields are read from R, so they follow the generated resources.
 */
public final class Drawables {

    public static int layoutDialogxFullscreen = R.layout.layout_dialogx_fullscreen;
    public static int layoutDialogxPopmenuMaterial = R.layout.layout_dialogx_popmenu_material;
}
