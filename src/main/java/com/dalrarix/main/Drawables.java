/*
 * Maps ten main-module drawables to static int fields copied from R.drawable when the class
 * initializes; each camelCase field name must keep pointing at its snake_case resource.
 */
package com.dalrarix.main;

/**
 * Resource identifiers.
 */
public final class Drawables {
    public static int bgStyleNormal = R.drawable.bg_style_normal;
    public static int bgStyleSelected = R.drawable.bg_style_selected;
    public static int iconCollapse = R.drawable.icon_collapse;
    public static int iconExpand = R.drawable.icon_expand;
    public static int iconLiked = R.drawable.icon_liked;
    public static int iconUnliked = R.drawable.icon_unliked;
    public static int pointsActivityIcon = R.drawable.points_activity_icon;
    public static int praiseIconGift1 = R.drawable.praise_icon_gift1;
    public static int praiseIconGift2 = R.drawable.praise_icon_gift2;
    public static int praiseIconGift3 = R.drawable.praise_icon_gift3;
}
