/*
 * Drawable ids for the slider handle, shape and success images, copied from R.
 */
package drawable;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class SliderDrawableRes {
    public static int sliderHandle = R.drawable.slider_handle;
    public static int sliderShape = R.drawable.slider_shape;
    public static int sliderSuccess = R.drawable.slider_success;
}
