/*
 * Holds seven drawable resource ids of the login module as static int fields, set from R when the
 * class loads. copyIcon and icon_copy point at two separate drawables.
 */
package com.dalrarix.login;

/**
 * Resource identifiers.
 */
public final class LoginDrawables {
    public static int copyIcon = R.drawable.copy_icon;
    public static int icon_copy = R.drawable.icon_copy;
    public static int loginDisabled = R.drawable.login_disabled;
    public static int loginEnabled = R.drawable.login_enabled;
    public static int sliderBackground = R.drawable.slider_background;
    public static int sliderBlock = R.drawable.slider_block;
    public static int sliderBlockSuccess = R.drawable.slider_block_success;
}
