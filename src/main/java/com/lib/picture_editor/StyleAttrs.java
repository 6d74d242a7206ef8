/*
 * Keeps a fixed pair of attribute ids and two mutable static int values.
 */
package com.lib.picture_editor;

/**
 * Style attributes resource identifiers.
 *
 */
public final class StyleAttrs {

    public static int[] attrIds = {2130969583, 2130969584};
    public static int pendingId;
    public static int initialState = 1;
}
