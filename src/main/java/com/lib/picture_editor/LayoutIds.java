/*
 * Holds fixed layout resource ids that TextDialog and the binding classes pass when they inflate
 * or set content.
 */
package com.lib.picture_editor;

/**
 * Layout resource identifiers.
 *
 */
public final class LayoutIds {

    public static int editActivityLayout = 2131559062;
    public static int editOptLayout = 2131559064;
    public static int editClipLayout = 2131559063;
    public static int textDialogLayout = 2131559065;
    public static int colorLayout = 2131559061;
}
