/*
 * Declares an empty final class that holds no members at all.
 */
package com.dalrarix.main.ui.activity;

public final class ActivityArgs {}
