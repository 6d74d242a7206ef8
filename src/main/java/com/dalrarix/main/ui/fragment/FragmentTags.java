/*
 * Declares an empty final class that contains no tags or members.
 */
package com.dalrarix.main.ui.fragment;

public final class FragmentTags {}
