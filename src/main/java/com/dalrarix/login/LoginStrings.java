/*
 * Exposes two login string resource ids, read from R.string when the class initializes.
 */
package com.dalrarix.login;

/**
 * Resource identifiers.
 */
public final class LoginStrings {
    public static int countdownFormat = R.string.countdownFormat;
    public static int sendSms = R.string.sendSms;
}
