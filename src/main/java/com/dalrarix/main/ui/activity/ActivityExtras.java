/*
 * Declares an empty final class that contains no fields or methods.
 */
package com.dalrarix.main.ui.activity;

public final class ActivityExtras {}
