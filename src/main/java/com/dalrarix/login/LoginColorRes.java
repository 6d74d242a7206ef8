/*
 * Exposes four color resource ids of the login module as static int fields, set from R when the
 * class loads.
 */
package com.dalrarix.login;

/**
 * Resource identifiers.
 */
public final class LoginColorRes {
    public static int colorDefault = R.color.colorDefault;
    public static int colorPlaceholder = R.color.colorPlaceholder;
    public static int countdownTextColor = R.color.countdownTextColor;
    public static int sendTextColor = R.color.sendTextColor;
}
