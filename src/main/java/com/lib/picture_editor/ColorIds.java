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
}
