/*
 * Holds two fixed string resource ids as mutable static ints.
 */
package com.lib.picture_editor;

/**
 * String resource identifiers
 *
 */
public final class StringIds {

    public static int titleText = 2131755109;
    public static int doneText = 2131755111;
}
