package com.lib.picture_editor;

/**
 * Color resource identifiers
 *
 */
public final class ColorIds {

    /**
     * Literal resource ID; it must equal the ID compiled into the app.
     */
    public static int colorId = 2131100651;

    /** Read from R, so these follow the generated resources. */
    public static int blue = R.color.blue;
    public static int confirmColor = R.color.confirmColor;
}
