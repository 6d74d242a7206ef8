/*
 * Holds two main-module color resource ids, copied from R.color when the class initializes.
 */
package com.dalrarix.main;

/**
 * Resource identifiers.
 */
public final class MainColors {
    public static int inputBackground = R.color.inputBackground;
    public static int roundedBackground = R.color.roundedBackground;
}
