/*
 * Declares an empty final class that holds no tags or members.
 */
package com.dalrarix.main.ui.activity;

public final class ActivityTags {}
