/*
 * Exposes two dimension resource ids as static int fields.
 */
package com.dalrarix.login;

/**
 * Resource identifiers.
 */
public final class Drawables {
    public static int colorItemStrokeWidth = R.dimen.colorItemStrokeWidth;
    public static int controlBarHeight = R.dimen.controlBarHeight;
}
