/*
 * Declares an empty final class with no key definitions or members.
 */
package com.dalrarix.main.ui.activity;

public final class ActivityKeys {}
