/*
 * Exposes the ExpandableTextView styleable array, the form obtainStyledAttributes takes to read
 * that view's attributes.
 */
package com.dalrarix.main;

/**
 * Resource identifiers.
 */
public final class ExpandableTextStyleable {
    public static int[] ExpandableTextView = R.styleable.ExpandableTextView;
}
