/*
 * Holds one drawable id, R.drawable.default_avatar, copied into a static field when the class
 * initializes.
 */
package com.dalrarix.main;

/**
 * Resource identifiers.
 */
public final class MainDrawables {
    public static int defaultAvatar = R.drawable.default_avatar;
}
