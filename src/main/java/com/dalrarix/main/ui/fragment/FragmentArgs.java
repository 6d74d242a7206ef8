/*
 * Declares an empty final class with no argument fields or methods.
 */
package com.dalrarix.main.ui.fragment;

public final class FragmentArgs {}
