package com.lib.picture_editor;

/**
 * Style theme resource identifiers.
 *
 */
public final class ThemeIds {

    /**
     * The theme of the text dialog.
     */
    public static int dialogTheme = 2132083046;
}
